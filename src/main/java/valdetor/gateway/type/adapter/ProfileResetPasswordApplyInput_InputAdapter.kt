/*
 * Writes a ProfileResetPasswordApplyInput as two required entries, newPassword and token, inside
 * an already-open JSON object.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ProfileResetPasswordApplyInput
import java.io.IOException

object ProfileResetPasswordApplyInput_InputAdapter : Adapter<ProfileResetPasswordApplyInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileResetPasswordApplyInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileResetPasswordApplyInput,
  ) {
    // Neither value is optional, so both keys are always emitted, newPassword before token, with
    // no checks or transformation.
    writer.name("newPassword")
    StringAdapter.toJson(writer, customScalarAdapters, value.newPassword)
    // token is written the same way as in the verification input, as a plain required string.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
