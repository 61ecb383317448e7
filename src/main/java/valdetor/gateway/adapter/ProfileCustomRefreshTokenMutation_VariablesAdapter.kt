/*
 * Writes the variables of ProfileCustomRefreshTokenMutation as one "input" entry, serialized by
 * RefreshTokenInput_InputAdapter; the caller must already have opened the enclosing JSON object,
 * since no braces are written here.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomRefreshTokenMutation
import valdetor.gateway.type.adapter.RefreshTokenInput_InputAdapter

object ProfileCustomRefreshTokenMutation_VariablesAdapter  {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCustomRefreshTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    RefreshTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
