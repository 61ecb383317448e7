/*
 * Writes ProfileAuthActionQuery's one variable as a non-null string under the key token; the value
 * goes out exactly as the query object holds it.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.ProfileAuthActionQuery

object ProfileAuthActionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileAuthActionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
