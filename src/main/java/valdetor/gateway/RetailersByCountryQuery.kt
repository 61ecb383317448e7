/*
 * Describes a GraphQL query for the retailers of one country in Apollo Kotlin form. The
 * countryCode value is the only variable, and a separate variables adapter writes it out, while
 * ADAPTER reads the response into Data. The operation id, text, name, adapter and root field live
 * in the companion object, so all instances share them and only countryCode differs.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.RetailersByCountryQuery_ResponseAdapter
import valdetor.gateway.adapter.RetailersByCountryQuery_VariablesAdapter
import valdetor.gateway.fragment.RetailerFragment
import valdetor.gateway.selections.RetailersByCountryQuerySelections
import valdetor.gateway.type.CountriesEnum

import java.io.IOException

data class RetailersByCountryQuery(
  val countryCode: CountriesEnum,
) : Query<RetailersByCountryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes countryCode into the request variables; the adapter receives the whole query object,
    // not just the field.
    RetailersByCountryQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val retailersByCountry: List<RetailersByCountry>,
  ) : Query.Data

  /**
   * One list entry: __typename is kept beside the fragment, whose id, name and website are the
   * fields selected in RetailerFragment.
   */
  data class RetailersByCountry(
    val __typename: String,
    val retailerFragment: RetailerFragment,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "84b377f98d9bc2440abb68e5b492f1ef355792c626d002746e309246ea806632"

    val OPERATION_DOCUMENT: String
      get() = "query RetailersByCountryQuery(${'$'}countryCode: CountriesEnum!) { retailersByCountry(countryCode: ${'$'}countryCode) { __typename ...RetailerFragment } }  fragment RetailerFragment on Retailer { id name website }"

    const val OPERATION_NAME: String = "RetailersByCountryQuery"

    override val ADAPTER: Adapter<Data> = RetailersByCountryQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at a field named data of the schema's Query type, with the query's
     * selections beneath it.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
          name = "data",
          type = valdetor.gateway.type.Query.type
        )
        .selections(RetailersByCountryQuerySelections.__root)
        .build()
  }
}
