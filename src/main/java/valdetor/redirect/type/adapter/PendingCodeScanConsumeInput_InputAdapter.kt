/*
 * Writes a PendingCodeScanConsumeInput for the redirect API with a required platform enum and an
 * optional token string. The adapter is internal to its module, and reading it back throws.
 */
package valdetor.redirect.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.redirect.type.PendingCodeScanConsumeInput

internal object PendingCodeScanConsumeInput_InputAdapter : Adapter<PendingCodeScanConsumeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PendingCodeScanConsumeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PendingCodeScanConsumeInput
  ) {
    writer.name("platform")
    // platform goes through the redirect package's own ValdeTorAppPlatform adapter, not the
    // gateway one of the same name, and is written as its rawValue.
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    // token is written only when Present; Absent drops the key.
    if (value.token is Optional.Present) {
      writer.name("token")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.token)
    }
  }
}
