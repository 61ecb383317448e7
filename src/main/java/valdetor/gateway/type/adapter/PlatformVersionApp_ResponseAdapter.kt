/*
 * Maps PlatformVersionApp enum values to and from the plain strings used for them in JSON.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.PlatformVersionApp

object PlatformVersionApp_ResponseAdapter : Adapter<PlatformVersionApp> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlatformVersionApp {
    // nextString may hand back null, and the !! turns that into an exception.
    val rawValue = reader.nextString()!!
    return PlatformVersionApp.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlatformVersionApp,
  ) {
    // Only rawValue goes out, matching the string that reading consumes.
    writer.value(value.rawValue)
  }
}
