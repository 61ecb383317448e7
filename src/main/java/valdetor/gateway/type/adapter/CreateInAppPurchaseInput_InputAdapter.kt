/*
 * Writes a CreateInAppPurchaseInput into an already-open JSON object as an elements array of
 * purchase objects followed by a platform value. Both keys are always present.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import valdetor.gateway.type.CreateInAppPurchaseInput
import java.io.IOException

object CreateInAppPurchaseInput_InputAdapter : Adapter<CreateInAppPurchaseInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInAppPurchaseInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateInAppPurchaseInput,
  ) {
    writer.name("elements")
    // Each list item is written as its own object by InAppPurchaseElementInput_InputAdapter,
    // giving a storeCode and a transactionId per element.
    InAppPurchaseElementInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.elements)
    writer.name("platform")
    // The platform field is an enum, so a response adapter serves for writing it too.
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
