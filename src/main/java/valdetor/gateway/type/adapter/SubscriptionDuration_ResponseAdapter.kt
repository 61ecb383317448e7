/*
 * Converts the SubscriptionDuration enum to and from its GraphQL string form. Reading takes the
 * next JSON string and maps it through safeValueOf, and writing emits the enum's rawValue.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.SubscriptionDuration

object SubscriptionDuration_ResponseAdapter : Adapter<SubscriptionDuration> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionDuration {
    // The !! throws a NullPointerException if the JSON value is null.
    val rawValue = reader.nextString()!!
    return SubscriptionDuration.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionDuration,
  ) {
    writer.value(value.rawValue)
  }
}
