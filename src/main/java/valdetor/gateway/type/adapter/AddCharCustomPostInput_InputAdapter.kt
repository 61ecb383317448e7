/*
 * Writes an AddCharCustomPostInput's fields as entries of an already-open JSON object. imageUrl,
 * name and nameColor are always emitted, while characterCustomId appears only when the caller set
 * it.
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
import valdetor.gateway.type.AddCharCustomPostInput
import java.io.IOException

object AddCharCustomPostInput_InputAdapter : Adapter<AddCharCustomPostInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCharCustomPostInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddCharCustomPostInput,
  ) {
    // Optional.Absent leaves the key out entirely, while Present(null) still writes
    // characterCustomId with a JSON null, so the server can tell unset from explicitly null.
    if (value.characterCustomId is Optional.Present) {
      writer.name("characterCustomId")
      // present() unwraps the Present value before the nullable string adapter writes it.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.characterCustomId)
    }
    writer.name("imageUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("nameColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.nameColor)
  }
}
