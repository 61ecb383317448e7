/*
 * Writes a CreateSubscriptionByCodeInput as two always-present entries, code and platform, inside
 * an object the caller has already opened.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.CreateSubscriptionByCodeInput
import java.io.IOException

object CreateSubscriptionByCodeInput_InputAdapter : Adapter<CreateSubscriptionByCodeInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSubscriptionByCodeInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSubscriptionByCodeInput,
  ) {
    // Both fields are required, so unlike the optional-field adapters there is no presence check.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("platform")
    // Platform serialisation is delegated to ValdeTorAppPlatform_ResponseAdapter, the same adapter
    // the other platform-carrying inputs here use.
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
