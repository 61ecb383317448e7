/*
 * Writes the variables of the password reset mutation as one input entry, whose object form comes
 * from VerifyEmailDto_InputAdapter wrapped by obj().
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthResetPasswordMutation
import valdetor.gateway.type.adapter.VerifyEmailDto_InputAdapter

object ProfileAuthResetPasswordMutation_VariablesAdapter {
  /**
   * Only a name and a value are written, so the caller must already have opened the enclosing JSON
   * object.
   */
  fun serializeVariables(writer: JsonWriter, value: ProfileAuthResetPasswordMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    VerifyEmailDto_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
