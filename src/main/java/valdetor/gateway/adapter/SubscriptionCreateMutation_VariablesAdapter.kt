/*
 * Writes the create-subscription mutation's one variable into a JSON writer: the key "input",
 * followed by an object body that the CreateSubscriptionInput input adapter produces from
 * value.input.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.SubscriptionCreateMutation
import valdetor.gateway.type.adapter.CreateSubscriptionInput_InputAdapter

object SubscriptionCreateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SubscriptionCreateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The caller must already have opened the enclosing variables object, because only the key and
    // its value are written here; input is written unconditionally.
    writer.name("input")
    CreateSubscriptionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
