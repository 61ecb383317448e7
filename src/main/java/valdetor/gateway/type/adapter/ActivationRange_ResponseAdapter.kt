/*
 * Maps ActivationRange values to and from the plain JSON strings that represent them.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ActivationRange

object ActivationRange_ResponseAdapter : Adapter<ActivationRange> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivationRange {
    // A null from nextString makes the !! throw rather than reach safeValueOf.
    val rawValue = reader.nextString()!!
    return ActivationRange.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivationRange,
  ) {
    // Writing emits rawValue, the same string form that reading passes to safeValueOf.
    writer.value(value.rawValue)
  }
}
