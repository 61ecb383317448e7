/*
 * Writes an UrlRequestAddItemInput for the redirect API with an optional createDate and a required
 * url. The adapter is internal, and reading it back throws.
 */
package valdetor.redirect.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.redirect.type.UrlRequestAddItemInput

internal object UrlRequestAddItemInput_InputAdapter : Adapter<UrlRequestAddItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UrlRequestAddItemInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UrlRequestAddItemInput
  ) {
    if (value.createDate is Optional.Present) {
      writer.name("createDate")
      // createDate has no typed adapter: NullableAnyAdapter writes whatever value the Optional
      // holds, and a null inside Present goes out as JSON null.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.createDate)
    }
    // url is required and is always written after the optional createDate.
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
