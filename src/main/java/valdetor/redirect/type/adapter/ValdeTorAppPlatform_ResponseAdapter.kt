/*
 * Converts the redirect package's own ValdeTorAppPlatform enum, separate from the gateway type of
 * the same name, to and from its string form via safeValueOf and rawValue.
 */
package valdetor.redirect.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.redirect.type.ValdeTorAppPlatform

internal object ValdeTorAppPlatform_ResponseAdapter : Adapter<ValdeTorAppPlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValdeTorAppPlatform {
    // !! throws if the JSON value is null.
    val rawValue = reader.nextString()!!
    return ValdeTorAppPlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ValdeTorAppPlatform,
  ) {
    writer.value(value.rawValue)
  }
}
