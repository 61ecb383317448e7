/*
 * Maps SubscriptionStatus to and from its wire string. fromJson passes the next JSON string to
 * safeValueOf, and toJson writes rawValue back.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.SubscriptionStatus

object SubscriptionStatus_ResponseAdapter : Adapter<SubscriptionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionStatus {
    // A null string fails here on the !! before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return SubscriptionStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
