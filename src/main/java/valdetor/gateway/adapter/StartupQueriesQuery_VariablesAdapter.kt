/*
 * Writes StartupQueriesQuery's only variable, countryCode, by handing the enum value to
 * CountriesEnum_ResponseAdapter, which writes it after the key has been named.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.StartupQueriesQuery
import valdetor.gateway.type.adapter.CountriesEnum_ResponseAdapter

object StartupQueriesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: StartupQueriesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("countryCode")
    CountriesEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.countryCode)
  }
}
