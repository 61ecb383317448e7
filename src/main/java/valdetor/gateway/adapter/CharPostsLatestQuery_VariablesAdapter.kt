/*
 * Writes the skip and take variables of CharPostsLatestQuery into the request JSON. A name is
 * written only when its Optional is Present, so an Absent variable is left out entirely.
 * Present(null) is written as JSON null through NullableIntAdapter.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.CharPostsLatestQuery

public object CharPostsLatestQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CharPostsLatestQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The check comes before writer.name, so no key is left without a value.
    if (value.skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.skip)
    }
    if (value.take is Optional.Present) {
      writer.name("take")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.take)
    }
  }
}
