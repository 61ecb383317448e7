/*
 * Writes ProfileVerifyEmailMutation's input variable as a JSON object under the input key;
 * VerifyEmailDto_InputAdapter writes the fields, and obj() places them inside their own braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileVerifyEmailMutation
import valdetor.gateway.type.adapter.VerifyEmailDto_InputAdapter

object ProfileVerifyEmailMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileVerifyEmailMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    VerifyEmailDto_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
