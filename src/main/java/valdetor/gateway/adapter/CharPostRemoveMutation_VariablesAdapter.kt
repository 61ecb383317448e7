/*
 * Writes the one variable of CharPostRemoveMutation, charPostRemoveId, as a non-null JSON string
 * inside the variables object that the caller opens and closes.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.CharPostRemoveMutation

object CharPostRemoveMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CharPostRemoveMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("charPostRemoveId")
    StringAdapter.toJson(writer, customScalarAdapters, value.charPostRemoveId)
  }
}
