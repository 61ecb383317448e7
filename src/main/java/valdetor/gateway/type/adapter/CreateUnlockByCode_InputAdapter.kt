/*
 * Writes a CreateUnlockByCode into an already-open JSON object. code and platform are always
 * written, plus activate and a nested element object only when each was set.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import valdetor.gateway.type.CreateUnlockByCode
import java.io.IOException

object CreateUnlockByCode_InputAdapter : Adapter<CreateUnlockByCode> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnlockByCode
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUnlockByCode,
  ) {
    // Absent omits activate entirely. Present(true) writes activate: true, and Present(null)
    // writes activate: null.
    if (value.activate is Optional.Present) {
      writer.name("activate")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.activate)
    }
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    if (value.element is Optional.Present) {
      writer.name("element")
      // The element adapter is layered as obj, then nullable, then present. present unwraps the
      // Optional, nullable writes JSON null for a null value, and obj wraps a non-null element in
      // its own braces.
      UnlockElementInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.element)
    }
    writer.name("platform")
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
