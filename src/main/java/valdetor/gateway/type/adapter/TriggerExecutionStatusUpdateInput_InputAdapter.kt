/*
 * Writes a TriggerExecutionStatusUpdateInput as two required fields, an id string and a status
 * enum. fromJson refuses use as output.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.TriggerExecutionStatusUpdateInput
import java.io.IOException

object TriggerExecutionStatusUpdateInput_InputAdapter : Adapter<TriggerExecutionStatusUpdateInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerExecutionStatusUpdateInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TriggerExecutionStatusUpdateInput,
  ) {
    // Both fields are required, so each is written on every call with no Optional check.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // status is written through TriggerExecutionClientStatus_ResponseAdapter, so the enum goes out
    // as its rawValue string, the same form that adapter reads back.
    writer.name("status")
    TriggerExecutionClientStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
