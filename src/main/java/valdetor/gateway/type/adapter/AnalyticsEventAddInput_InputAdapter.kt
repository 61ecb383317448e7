/*
 * Serializes an AnalyticsEventAddInput into the JSON of a GraphQL request; it only writes, so
 * fromJson always throws. The required name is always written, while each Optional field is
 * written only when Present: Absent omits the key and Present(null) writes an explicit null.
 * toJson writes only name/value pairs, so the caller must already have a JSON object open on the
 * writer.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.AnalyticsEventAddInput
import java.io.IOException

object AnalyticsEventAddInput_InputAdapter : Adapter<AnalyticsEventAddInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventAddInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnalyticsEventAddInput,
  ) {
    if (value.clientEventId is Optional.Present) {
      writer.name("clientEventId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientEventId)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.occurredAt is Optional.Present) {
      writer.name("occurredAt")
      // occurredAt and params are loosely typed and go through NullableAnyAdapter, which writes
      // maps, lists and primitive values as plain JSON.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.occurredAt)
    }
    if (value.params is Optional.Present) {
      writer.name("params")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.params)
    }
    if (value.targetId is Optional.Present) {
      writer.name("targetId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.targetId)
    }
  }
}
