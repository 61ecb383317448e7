/*
 * Serializes the link-unlock mutation's variables as one "input" key, whose object body the
 * CreateUnlockByLink input adapter writes from value.input.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.UnlockFromLinkCreateMutation
import valdetor.gateway.type.adapter.CreateUnlockByLink_InputAdapter

object UnlockFromLinkCreateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UnlockFromLinkCreateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing the key and then the value requires a JSON object already opened by the caller;
    // input is written on every call.
    writer.name("input")
    CreateUnlockByLink_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
