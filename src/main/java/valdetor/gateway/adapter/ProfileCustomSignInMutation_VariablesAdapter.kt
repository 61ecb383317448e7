/*
 * Writes the variables of ProfileCustomSignInMutation as one "input" entry, serialized by
 * ProfileCustomSignIn_InputAdapter; no braces are written, so the enclosing JSON object must
 * already be open in the writer.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomSignInMutation
import valdetor.gateway.type.adapter.ProfileCustomSignIn_InputAdapter

object ProfileCustomSignInMutation_VariablesAdapter  {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCustomSignInMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    ProfileCustomSignIn_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
