/*
 * Writes ProfileCreateMutation's variables: a single input key whose value is the object that
 * CreateProfileInput_InputAdapter writes, wrapped by obj() so its fields sit inside their own
 * braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCreateMutation
import valdetor.gateway.type.adapter.CreateProfileInput_InputAdapter

object ProfileCreateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCreateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    CreateProfileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
