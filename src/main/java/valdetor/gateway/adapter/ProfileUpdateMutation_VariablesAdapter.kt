/*
 * Writes ProfileUpdateMutation's only variable, input, as a nested object.
 * UpdateProfileInput_InputAdapter supplies the fields and the obj() wrapper supplies the enclosing
 * braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileUpdateMutation
import valdetor.gateway.type.adapter.UpdateProfileInput_InputAdapter

object ProfileUpdateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileUpdateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    UpdateProfileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
