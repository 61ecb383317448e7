/*
 * Writes a VerifyEmailDto with a required email string and an optional localisation enum that may
 * also be null. fromJson refuses use as output.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import valdetor.gateway.type.VerifyEmailDto
import java.io.IOException

object VerifyEmailDto_InputAdapter : Adapter<VerifyEmailDto> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyEmailDto
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerifyEmailDto,
  ) {
    // email is required and written on every call.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.localisation is Optional.Present) {
      writer.name("localisation")
      // nullable().present() lets Present(null) go out as an explicit JSON null, while Absent
      // leaves the localisation key out entirely.
      AuthEmailLocalisation_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.localisation)
    }
  }
}
