/*
 * Serializes the temporary-unlock mutation's variables as the key "input", followed by the object
 * that the CreateUnlockTempDto input adapter writes from value.input.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.UnlockTemporaryMutation
import valdetor.gateway.type.adapter.CreateUnlockTempDto_InputAdapter

object UnlockTemporaryMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UnlockTemporaryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The caller must have begun the enclosing JSON object before this call and must end it
    // afterwards.
    writer.name("input")
    CreateUnlockTempDto_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
