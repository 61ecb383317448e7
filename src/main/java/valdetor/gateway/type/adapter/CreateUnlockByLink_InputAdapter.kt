/*
 * Writes a CreateUnlockByLink as two required entries, elementName and platform, into an object
 * the caller has already opened.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.CreateUnlockByLink
import java.io.IOException

object CreateUnlockByLink_InputAdapter : Adapter<CreateUnlockByLink> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnlockByLink
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUnlockByLink,
  ) {
    // Here elementName is a plain required String, unlike the optional elementName in the
    // temp-unlock and character inputs, so it is always written and never null.
    writer.name("elementName")
    StringAdapter.toJson(writer, customScalarAdapters, value.elementName)
    writer.name("platform")
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
