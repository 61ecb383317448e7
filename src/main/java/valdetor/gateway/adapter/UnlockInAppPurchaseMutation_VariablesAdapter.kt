/*
 * Serializes the in-app-purchase unlock mutation's only variable, which is optional here, so the
 * "input" key may be left out of the variables object entirely.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import valdetor.gateway.UnlockInAppPurchaseMutation
import valdetor.gateway.type.adapter.CreateInAppPurchaseInput_InputAdapter

object UnlockInAppPurchaseMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UnlockInAppPurchaseMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent writes nothing at all, Present(null) writes "input": null, and Present(x) writes x as
    // an object.
    if (value.input is Optional.Present) {
      writer.name("input")
      // nullable() lets a null payload through as JSON null, and present() unwraps the
      // Optional.Present before the input adapter writes it.
      CreateInAppPurchaseInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}
