/*
 * Writes an AnonymousProfileIdDto into an already-open JSON object. The anonymousProfileId string
 * is always written, and the anonymousToken only when it was set.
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
import valdetor.gateway.type.AnonymousProfileIdDto
import java.io.IOException

object AnonymousProfileIdDto_InputAdapter : Adapter<AnonymousProfileIdDto> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnonymousProfileIdDto
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnonymousProfileIdDto,
  ) {
    // The id goes first and unconditionally, so an object with no token still carries the
    // anonymousProfileId key on its own.
    writer.name("anonymousProfileId")
    StringAdapter.toJson(writer, customScalarAdapters, value.anonymousProfileId)
    // Absent omits anonymousToken, Present(null) writes it as JSON null, and Present(value) writes
    // the string through the unwrapping present() adapter.
    if (value.anonymousToken is Optional.Present) {
      writer.name("anonymousToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.anonymousToken)
    }
  }
}
