/*
 * Writes an AnalyticsEventsAddInput as one events array, with each item serialised by the
 * per-event input adapter.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import valdetor.gateway.type.AnalyticsEventsAddInput
import java.io.IOException

object AnalyticsEventsAddInput_InputAdapter : Adapter<AnalyticsEventsAddInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnalyticsEventsAddInput,
  ) {
    writer.name("events")
    // obj() wraps each event's fields in object braces and list() wraps the whole in an array, so
    // two events give [{...},{...}] and an empty list gives [].
    AnalyticsEventAddInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.events)
  }
}
