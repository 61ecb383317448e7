/*
 * Writes the ids variable as a JSON array of non-null strings, one element per id in the list's
 * order; an empty list still yields an empty array.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import valdetor.gateway.AddPostViewsMutation

object AddPostViewsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: AddPostViewsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("ids")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
  }
}
