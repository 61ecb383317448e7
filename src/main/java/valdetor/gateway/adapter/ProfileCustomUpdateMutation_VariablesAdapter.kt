/*
 * Writes the mutation's variables as a single "input" key. UpdateProfileInput_InputAdapter
 * serializes its value inside braces added by obj(), and the caller must already have opened the
 * enclosing variables object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomUpdateMutation
import valdetor.gateway.type.adapter.UpdateProfileInput_InputAdapter

object ProfileCustomUpdateMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: ProfileCustomUpdateMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    UpdateProfileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
