/*
 * Writes an AccessTokenInput as the body of a JSON object, emitting its one required accessToken
 * string. The adapter opens no braces itself, so it runs inside an object its caller has already
 * begun.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.AccessTokenInput
import java.io.IOException

object AccessTokenInput_InputAdapter : Adapter<AccessTokenInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessTokenInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessTokenInput,
  ) {
    // The key is written unconditionally, since accessToken is a plain String with no Optional
    // wrapper.
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
  }
}
