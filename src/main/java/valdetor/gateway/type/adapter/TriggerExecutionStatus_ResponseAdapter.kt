/*
 * Converts TriggerExecutionStatus between its enum value and the JSON string, using safeValueOf
 * when reading and rawValue when writing.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.TriggerExecutionStatus

object TriggerExecutionStatus_ResponseAdapter : Adapter<TriggerExecutionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TriggerExecutionStatus {
    // !! throws if the server sends null where a string is expected.
    val rawValue = reader.nextString()!!
    return TriggerExecutionStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TriggerExecutionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
