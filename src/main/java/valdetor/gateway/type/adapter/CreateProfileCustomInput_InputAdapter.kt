/*
 * Writes a CreateProfileCustomInput as the fields of a GraphQL input object; fromJson throws
 * because this type is only sent, never read. email and password are written unconditionally, and
 * imageUrl, isParent and name appear only when Present. Absent therefore keeps a key out of the
 * request, while Present(null) sends null. The writer must already have an object open before
 * toJson is called.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.CreateProfileCustomInput
import java.io.IOException

object CreateProfileCustomInput_InputAdapter : Adapter<CreateProfileCustomInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileCustomInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateProfileCustomInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
    if (value.isParent is Optional.Present) {
      writer.name("isParent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isParent)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    // Keys are written in alphabetical order, so password comes last, after the optional fields;
    // StringAdapter takes only a non-null String.
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
