/*
 * Writes an AddCharPostInput into an already-open JSON object. It always emits imageUrl, name and
 * nameColor, and adds characterId and elementName only when each was set.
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
import valdetor.gateway.type.AddCharPostInput
import java.io.IOException

object AddCharPostInput_InputAdapter : Adapter<AddCharPostInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCharPostInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddCharPostInput,
  ) {
    // Each optional field is checked on its own. With characterId Absent and elementName
    // Present("x"), only elementName is written, and Present(null) writes the key with a JSON
    // null.
    if (value.characterId is Optional.Present) {
      writer.name("characterId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.characterId)
    }
    // This check is independent of the one above, so either optional key can appear without the
    // other.
    if (value.elementName is Optional.Present) {
      writer.name("elementName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.elementName)
    }
    // The three required strings follow unconditionally, whatever the optional fields held, so the
    // smallest output has just these three keys.
    writer.name("imageUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("nameColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.nameColor)
  }
}
