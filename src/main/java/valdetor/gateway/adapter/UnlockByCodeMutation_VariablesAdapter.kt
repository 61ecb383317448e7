/*
 * Serializes the code-unlock mutation's variables by writing the key "input" and passing its value
 * to the CreateUnlockByCode input adapter, so the layout of the object's fields lives in that
 * adapter.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.UnlockByCodeMutation
import valdetor.gateway.type.adapter.CreateUnlockByCode_InputAdapter

object UnlockByCodeMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UnlockByCodeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must be written before its value, inside an object that the caller begins and ends.
    writer.name("input")
    CreateUnlockByCode_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
