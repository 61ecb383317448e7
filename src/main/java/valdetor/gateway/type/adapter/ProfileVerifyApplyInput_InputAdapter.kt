/*
 * Writes a ProfileVerifyApplyInput as a single token entry inside an object the caller has already
 * opened.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ProfileVerifyApplyInput
import java.io.IOException

object ProfileVerifyApplyInput_InputAdapter : Adapter<ProfileVerifyApplyInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileVerifyApplyInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileVerifyApplyInput,
  ) {
    // The token is a required String, so this entry is always written and the resulting object is
    // never empty.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
