/*
 * Writes a PresignedUrl as the fields of a GraphQL input object: fileName and then mimetype, each
 * through the non-null string adapter.
 */
package valdetor.files.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.files.type.PresignedUrl
import java.io.IOException

object PresignedUrl_InputAdapter : Adapter<PresignedUrl> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresignedUrl
      = throw IllegalStateException("Input type used in output position")

  /**
   * No beginObject or endObject is written here, so the braces must come from the caller, as the
   * obj() wrappers in the variables adapters do.
   */
  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PresignedUrl,
  ) {
    writer.name("fileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("mimetype")
    StringAdapter.toJson(writer, customScalarAdapters, value.mimetype)
  }
}
