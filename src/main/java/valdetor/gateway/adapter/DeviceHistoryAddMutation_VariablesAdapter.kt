/*
 * Writes DeviceHistoryAddMutation's input variable as a nested object whose fields come from
 * DeviceHistoryInput_InputAdapter; obj() adds the braces that the fields-only input adapter leaves
 * out.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.DeviceHistoryAddMutation
import valdetor.gateway.type.adapter.DeviceHistoryInput_InputAdapter

object DeviceHistoryAddMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DeviceHistoryAddMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    DeviceHistoryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
