/*
 * Converts ElementType values between the enum and the raw strings carried in JSON.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ElementType

object ElementType_ResponseAdapter : Adapter<ElementType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElementType {
    // The !! rejects a null string before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ElementType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ElementType,
  ) {
    // rawValue is written, the same form that reading expects.
    writer.value(value.rawValue)
  }
}
