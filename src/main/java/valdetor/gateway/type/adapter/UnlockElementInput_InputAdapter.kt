/*
 * Writes an UnlockElementInput with an optional figure and a required set. The figure key appears
 * only when its Optional is Present, and set is always written.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.UnlockElementInput
import java.io.IOException

object UnlockElementInput_InputAdapter : Adapter<UnlockElementInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockElementInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnlockElementInput,
  ) {
    // An Absent figure omits both the key and the value; present() unwraps a Present one for
    // StringAdapter.
    if (value.figure is Optional.Present) {
      writer.name("figure")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.figure)
    }
    // set is required, so it is written unconditionally after the optional figure.
    writer.name("set")
    StringAdapter.toJson(writer, customScalarAdapters, value.set)
  }
}
