/*
 * Writes CharPostLikeRemoveMutation's variables: one non-null string under the key id, the same
 * shape that CharPostLikeAddMutation's adapter writes.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.CharPostLikeRemoveMutation

object CharPostLikeRemoveMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CharPostLikeRemoveMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Nothing else is written, so the variables object holds only this one key.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
