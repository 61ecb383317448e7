/*
 * Writes the operation's variables as JSON under the single key input, whose value is serialized
 * by the input-type adapter inside an object that obj() opens and closes.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.TriggerExecutionStatusUpdateMutation
import valdetor.gateway.type.adapter.TriggerExecutionStatusUpdateInput_InputAdapter

object TriggerExecutionStatusUpdateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: TriggerExecutionStatusUpdateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    TriggerExecutionStatusUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
