/*
 * Writes the unlock-activation mutation's single variable, unlockId, as the "unlockId" key of a
 * JSON object that the caller has already opened.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.UnlockActivateMutation

object UnlockActivateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UnlockActivateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("unlockId")
    // StringAdapter emits the value as a JSON string, and the caller closes the surrounding
    // object.
    StringAdapter.toJson(writer, customScalarAdapters, value.unlockId)
  }
}
