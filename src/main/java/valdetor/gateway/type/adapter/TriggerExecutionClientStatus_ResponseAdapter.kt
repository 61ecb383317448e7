/*
 * Reads and writes the TriggerExecutionClientStatus enum as its string form.
 * TriggerExecutionStatusUpdateInput_InputAdapter also calls this adapter to write its status
 * field.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.TriggerExecutionClientStatus

object TriggerExecutionClientStatus_ResponseAdapter : Adapter<TriggerExecutionClientStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TriggerExecutionClientStatus {
    // !! throws on a null string, so this enum is never read from null.
    val rawValue = reader.nextString()!!
    return TriggerExecutionClientStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TriggerExecutionClientStatus,
  ) {
    writer.value(value.rawValue)
  }
}
