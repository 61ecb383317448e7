/*
 * Writes the mutation's only variable, input, as a name followed by its input object; the caller
 * must already have opened the enclosing JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharCustomPostAddMutation
import valdetor.gateway.type.adapter.AddCharCustomPostInput_InputAdapter

public object CharCustomPostAddMutation_VariablesAdapter {
    public fun serializeVariables(writer: JsonWriter, value: CharCustomPostAddMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        AddCharCustomPostInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
