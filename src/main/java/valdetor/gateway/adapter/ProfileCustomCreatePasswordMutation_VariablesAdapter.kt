/*
 * Serializes the variables as a single "input" field, whose value
 * CreateProfileCustomInput_InputAdapter writes as a nested object through obj(); an enclosing
 * object must already be open on the writer.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomCreatePasswordMutation
import valdetor.gateway.type.adapter.CreateProfileCustomInput_InputAdapter

object ProfileCustomCreatePasswordMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCustomCreatePasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    CreateProfileCustomInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
