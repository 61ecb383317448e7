/*
 * Writes the mutation's only variable, input, as a name followed by its input object; the caller
 * must already have opened the enclosing JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.AnalyticsEventsAddMutation
import valdetor.gateway.type.adapter.AnalyticsEventsAddInput_InputAdapter

public object AnalyticsEventsAddMutation_VariablesAdapter {
    public fun serializeVariables(writer: JsonWriter, value: AnalyticsEventsAddMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        AnalyticsEventsAddInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
