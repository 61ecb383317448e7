/*
 * Writes the paging variables of ElementsQuery, first and after, each only when it was given.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.ElementsQuery

object ElementsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ElementsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent Optional writes nothing, not even the key, while Present(null) writes the key with
    // a JSON null, because the nullable adapter accepts null.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
