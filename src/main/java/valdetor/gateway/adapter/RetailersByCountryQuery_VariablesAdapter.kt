/*
 * Writes RetailersByCountryQuery's countryCode variable through CountriesEnum_ResponseAdapter, the
 * same adapter that StartupQueriesQuery uses, so both queries send the country in the same form.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.RetailersByCountryQuery
import valdetor.gateway.type.adapter.CountriesEnum_ResponseAdapter

object RetailersByCountryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RetailersByCountryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("countryCode")
    CountriesEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.countryCode)
  }
}
