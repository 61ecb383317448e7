/*
 * Describes, as Apollo compiled selections, the field tree of a startup query that asks for six
 * root fields in one request: productsStoreUrl, retailersByCountry, clayground, profileMine,
 * unlocks and charPostsCustomLimits. Each private list is the sub-selection of one root field, and
 * __root attaches each list to its root field along with the field's type and arguments. The
 * private lists must stay above __root, because the object's initializers run in declaration order
 * and __root reads them.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.ClaygroundFragmentSelections
import valdetor.gateway.fragment.selections.ClaygroundProfileFragmentSelections
import valdetor.gateway.fragment.selections.ClaygroundUnlockFragmentSelections
import valdetor.gateway.fragment.selections.RetailerFragmentSelections
import valdetor.gateway.type.CharPostsCustomLimitsResult
import valdetor.gateway.type.Clayground
import valdetor.gateway.type.ClaysetVariantStoreData
import valdetor.gateway.type.GraphQLInt
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Profile
import valdetor.gateway.type.Query
import valdetor.gateway.type.Retailer
import valdetor.gateway.type.Unlock

public object StartupQueriesQuerySelections {
  /**
   * Only the non-null url string is read from the store data object.
   */
  private val __productsStoreUrl: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is selected next to the fragment so the concrete type of each returned item can be
   * matched against possibleTypes before the Retailer fragment's fields apply. Here the only
   * possible type is Retailer itself.
   */
  private val __retailersByCountry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Retailer",
      possibleTypes = listOf( 
        "Retailer"
      )
    ).selections(RetailerFragmentSelections.__root).build()
  )

  /**
   * Uses the same __typename-plus-fragment pattern as the retailer list, applied to the Clayground
   * object.
   */
  private val __clayground: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clayground",
      possibleTypes = listOf( 
        "Clayground"
      )
    ).selections(ClaygroundFragmentSelections.__root).build()
  )

  /**
   * The Profile result takes its fields from the clayground profile fragment's selections.
   */
  private val __profileMine: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf( 
        "Profile"
      )
    ).selections(ClaygroundProfileFragmentSelections.__root).build()
  )

  /**
   * The Unlock fragment applies to any of five concrete types. An item whose __typename is
   * UnlockTemp, for example, still receives every field of the clayground unlock fragment.
   */
  private val __unlocks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Unlock",
      possibleTypes = listOf( 
        "UnlockByCode",
        "UnlockByInAppPurchase",
        "UnlockBySubscription",
        "UnlockDirect",
        "UnlockTemp"
      )
    ).selections(ClaygroundUnlockFragmentSelections.__root).build()
  )

  private val __charPostsCustomLimits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxPostPerCharacterPerProfile",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPostsPerProfile",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myCurrentPosts",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * retailersByCountry is a non-null list of non-null items, and its countryCode argument is bound
   * by name to the operation variable countryCode. Renaming that variable therefore means changing
   * this string too. clayground is the only nullable root field, so a null there does not, under
   * GraphQL null rules, null out the whole data object.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productsStoreUrl",
      type = ClaysetVariantStoreData.type.notNull()
    ).selections(__productsStoreUrl).build(),
    CompiledField.Builder(
      name = "retailersByCountry",
      type = Retailer.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__retailersByCountry_countryCode).value(CompiledVariable("countryCode")).build()
    )).selections(__retailersByCountry).build(),
    CompiledField.Builder(
      name = "clayground",
      type = Clayground.type
    ).selections(__clayground).build(),
    CompiledField.Builder(
      name = "profileMine",
      type = Profile.type.notNull()
    ).selections(__profileMine).build(),
    CompiledField.Builder(
      name = "unlocks",
      type = Unlock.type.notNull().list().notNull()
    ).selections(__unlocks).build(),
    CompiledField.Builder(
      name = "charPostsCustomLimits",
      type = CharPostsCustomLimitsResult.type.notNull()
    ).selections(__charPostsCustomLimits).build()
  )
}
