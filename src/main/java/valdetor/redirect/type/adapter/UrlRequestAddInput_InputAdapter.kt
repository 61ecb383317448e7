/*
 * Writes a UrlRequestAddInput as a JSON object for an Apollo GraphQL request. It is only ever used
 * to send input, so reading one back throws. The os field is always written. The successful and
 * unsuccessful lists are written only when their Optional is Present.
 */
package valdetor.redirect.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import valdetor.redirect.type.UrlRequestAddInput

internal object UrlRequestAddInput_InputAdapter : Adapter<UrlRequestAddInput> {
  /**
   * Any attempt to parse this type from a response throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UrlRequestAddInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UrlRequestAddInput
  ) {
    writer.name("os")
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.os)
    // An Absent list leaves the key out of the JSON entirely. A Present list that holds null is
    // written as JSON null, because of nullable().
    if (value.successful is Optional.Present) {
      writer.name("successful")
      // present() unwraps Optional.Present, nullable() allows a null list, list() writes a JSON
      // array, and obj() writes each item through the item adapter.
      UrlRequestAddItemInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.successful)
    }
    if (value.unsuccessful is Optional.Present) {
      writer.name("unsuccessful")
      UrlRequestAddItemInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.unsuccessful)
    }
  }
}
