/*
 * Writes the variables of a CharPostAddMutation as JSON. The only field is input, and
 * AddCharPostInput_InputAdapter serializes its value as a nested object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharPostAddMutation
import valdetor.gateway.type.adapter.AddCharPostInput_InputAdapter

public object CharPostAddMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CharPostAddMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The field name has to come before its value. obj() puts the input's fields inside their own
    // braces.
    writer.name("input")
    AddCharPostInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
