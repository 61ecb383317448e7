/*
 * Writes one InAppPurchaseElementInput as its storeCode and transactionId strings, forming the
 * fields of each object in the elements array of a purchase input.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.InAppPurchaseElementInput
import java.io.IOException

object InAppPurchaseElementInput_InputAdapter : Adapter<InAppPurchaseElementInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppPurchaseElementInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InAppPurchaseElementInput,
  ) {
    // Both keys are always written because both values are required Strings. The surrounding
    // braces come from the obj() wrapper that the purchase input's list adapter applies.
    writer.name("storeCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeCode)
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
  }
}
