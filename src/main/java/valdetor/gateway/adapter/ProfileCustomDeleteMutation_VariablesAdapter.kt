/*
 * Writes the variables of ProfileCustomDeleteMutation as one "input" entry, serialized by
 * RefreshTokenInput_InputAdapter; it writes no object braces, so the caller must already have
 * opened the enclosing JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomDeleteMutation
import valdetor.gateway.type.adapter.RefreshTokenInput_InputAdapter

object ProfileCustomDeleteMutation_VariablesAdapter  {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCustomDeleteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    RefreshTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
