/*
 * Writes a CreateProfileInput into an open JSON object for a GraphQL request and refuses to read
 * one. All four fields are optional: a field left Absent produces no key at all, and Present(null)
 * produces an explicit null. device uses its own adapter, while the other three fields use the
 * library's nullable string and boolean adapters.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import valdetor.gateway.type.CreateProfileInput
import java.io.IOException

object CreateProfileInput_InputAdapter : Adapter<CreateProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateProfileInput,
  ) {
    // If every field is Absent, nothing is written, so the request carries an empty object.
    if (value.device is Optional.Present) {
      writer.name("device")
      // device goes through ValdeTorDevice_ResponseAdapter wrapped for null, so Present(null)
      // writes null.
      ValdeTorDevice_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.device)
    }
    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
    // isParent goes through NullableBooleanAdapter, so Present(true) writes a JSON true rather
    // than a string.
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
  }
}
