/*
 * Serializes an UpdateProfileInput for sending and throws if asked to parse one. Each of imageUrl,
 * name and nameColor is written only when Present, so a caller can send one field without touching
 * the others, or send null for a field with Present(null).
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.UpdateProfileInput
import java.io.IOException

object UpdateProfileInput_InputAdapter : Adapter<UpdateProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateProfileInput,
  ) {
    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    // For example, UpdateProfileInput(nameColor = Optional.Present(null)) writes only the key
    // nameColor, with the value null.
    if (value.nameColor is Optional.Present) {
      writer.name("nameColor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.nameColor)
    }
  }
}
