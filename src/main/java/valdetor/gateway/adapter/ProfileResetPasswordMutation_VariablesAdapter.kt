/*
 * Writes ProfileResetPasswordMutation's variables as one key, input, that holds an object;
 * ResetPasswordDto_InputAdapter writes the fields and obj() opens and closes the object around
 * them.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileResetPasswordMutation
import valdetor.gateway.type.adapter.ResetPasswordDto_InputAdapter

object ProfileResetPasswordMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileResetPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    ResetPasswordDto_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
