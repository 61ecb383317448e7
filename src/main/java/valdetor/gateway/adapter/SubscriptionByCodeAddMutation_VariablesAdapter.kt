/*
 * Writes SubscriptionByCodeAddMutation's input variable as a nested object:
 * CreateSubscriptionByCodeInput_InputAdapter writes its fields, and obj() adds the surrounding
 * braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.SubscriptionByCodeAddMutation
import valdetor.gateway.type.adapter.CreateSubscriptionByCodeInput_InputAdapter

object SubscriptionByCodeAddMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SubscriptionByCodeAddMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key is named before the value, as JsonWriter requires inside an object.
    writer.name("input")
    CreateSubscriptionByCodeInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
