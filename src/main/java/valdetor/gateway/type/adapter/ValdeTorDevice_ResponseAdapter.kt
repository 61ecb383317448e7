/*
 * Reads and writes ValdeTorDevice as a bare JSON string, mapped with safeValueOf on input and
 * rawValue on output.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ValdeTorDevice

object ValdeTorDevice_ResponseAdapter : Adapter<ValdeTorDevice> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValdeTorDevice {
    // !! throws when the value is null.
    val rawValue = reader.nextString()!!
    return ValdeTorDevice.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ValdeTorDevice,
  ) {
    writer.value(value.rawValue)
  }
}
