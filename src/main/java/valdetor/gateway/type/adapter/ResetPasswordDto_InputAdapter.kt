/*
 * Writes a ResetPasswordDto as GraphQL request fields where both email and localisation are
 * optional. Each field is emitted only when its Optional is Present, so an Absent field leaves its
 * key out of the JSON entirely.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.ResetPasswordDto
import java.io.IOException

object ResetPasswordDto_InputAdapter : Adapter<ResetPasswordDto> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetPasswordDto
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResetPasswordDto,
  ) {
    // present() unwraps the Optional.Present value for StringAdapter; when email is Absent, both
    // the name and the value are skipped.
    if (value.email is Optional.Present) {
      writer.name("email")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.localisation is Optional.Present) {
      writer.name("localisation")
      // The localisation enum goes through the same adapter used to read responses, wrapped with
      // present() but not nullable(), unlike localisation in VerifyEmailDto.
      AuthEmailLocalisation_ResponseAdapter.present().toJson(writer, customScalarAdapters,
          value.localisation)
    }
  }
}
