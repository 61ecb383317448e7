/*
 * Writes a CreateUnlockTempDto into an already-open JSON object. code and platform are always
 * written, with elementName between them only when it was set.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.CreateUnlockTempDto
import java.io.IOException

object CreateUnlockTempDto_InputAdapter : Adapter<CreateUnlockTempDto> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnlockTempDto
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUnlockTempDto,
  ) {
    // code is required and written first, without any check.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    // Absent drops elementName from the output, Present(null) writes elementName: null, and
    // Present("x") writes the string.
    if (value.elementName is Optional.Present) {
      writer.name("elementName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.elementName)
    }
    // platform is written last, whether or not elementName appeared.
    writer.name("platform")
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
