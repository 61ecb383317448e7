/*
 * Describes a query that lists retailers for a country. The non-null field retailersByCountry
 * reads its countryCode argument from the variable of the same name. Each element carries the
 * non-null __typename and an inline fragment on Retailer, whose fields come from
 * RetailerFragmentSelections.__root.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.gateway.fragment.selections.RetailerFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Query
import valdetor.gateway.type.Retailer

object RetailersByCountryQuerySelections {
  /**
   * The list type is explicit because it mixes a field and a fragment. The fragment applies when
   * __typename is Retailer.
   */
  private val __retailersByCountry: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Retailer",
      possibleTypes = listOf("Retailer")
    ).selections(RetailerFragmentSelections.__root)
    .build()
  )


  /**
   * The type reads inside out: non-null Retailer, wrapped in a list, with the list itself
   * non-null. The response is therefore an array, possibly empty, with no null elements.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "retailersByCountry",
      type = Retailer.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__retailersByCountry_countryCode).value(CompiledVariable("countryCode")).build()
        )).selections(__retailersByCountry)
    .build()

  )
}
