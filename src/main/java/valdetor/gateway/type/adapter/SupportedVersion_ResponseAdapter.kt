/*
 * Reads and writes the SupportedVersion enum as a bare JSON string: safeValueOf on input, rawValue
 * on output.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.SupportedVersion

object SupportedVersion_ResponseAdapter : Adapter<SupportedVersion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SupportedVersion {
    // The !! makes a null value throw instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return SupportedVersion.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportedVersion,
  ) {
    writer.value(value.rawValue)
  }
}
