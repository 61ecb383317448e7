/*
 * Writes the mutation's variables: the input value goes under the key input, with obj() wrapping
 * ProfileResetPasswordApplyInput_InputAdapter so that it is emitted as a nested JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileAuthResetPasswordApplyMutation
import valdetor.gateway.type.adapter.ProfileResetPasswordApplyInput_InputAdapter

object ProfileAuthResetPasswordApplyMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, `value`: ProfileAuthResetPasswordApplyMutation,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    ProfileResetPasswordApplyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
