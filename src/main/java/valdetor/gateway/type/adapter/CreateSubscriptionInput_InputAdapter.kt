/*
 * Writes a CreateSubscriptionInput into an already-open JSON object. name, platform and
 * subscriptionId are always emitted, while isStage and triggerExecutionId appear only when set.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.CreateSubscriptionInput
import java.io.IOException

object CreateSubscriptionInput_InputAdapter : Adapter<CreateSubscriptionInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSubscriptionInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSubscriptionInput,
  ) {
    // Absent skips isStage altogether. Present(false) writes the key as false, and Present(null)
    // writes it as JSON null.
    if (value.isStage is Optional.Present) {
      writer.name("isStage")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isStage)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("platform")
    ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    // subscriptionId is written unconditionally even when both optional fields are absent, so the
    // smallest object holds just name, platform and subscriptionId.
    writer.name("subscriptionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionId)
    // triggerExecutionId follows the same rule as isStage: for Present("t") the key and the string
    // are written, and for Absent nothing is.
    if (value.triggerExecutionId is Optional.Present) {
      writer.name("triggerExecutionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.triggerExecutionId)
    }
  }
}
