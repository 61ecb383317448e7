/*
 * Writes ProfileAnonLinkUserMutation's input variable under the input key as a nested JSON object.
 * AccessTokenInput_InputAdapter writes its fields, and obj() surrounds them with braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAnonLinkUserMutation
import valdetor.gateway.type.adapter.AccessTokenInput_InputAdapter

object ProfileAnonLinkUserMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileAnonLinkUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    AccessTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
