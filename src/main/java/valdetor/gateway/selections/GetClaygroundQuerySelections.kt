/*
 * Describes a query with three root fields, clayground, profileMine and unlocks, as Apollo
 * compiled selections. Each field selects __typename and then delegates its fields to a shared
 * fragment, so changes to those fragments change what this query reads. None of the root fields
 * take arguments. The three nested lists are declared above __root because object properties
 * initialize in declaration order.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.ClaygroundFragmentSelections
import valdetor.gateway.fragment.selections.ClaygroundProfileFragmentSelections
import valdetor.gateway.fragment.selections.ClaygroundUnlockFragmentSelections
import valdetor.gateway.type.Clayground
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Profile
import valdetor.gateway.type.Unlock

public object GetClaygroundQuerySelections {
  /**
   * The Clayground fragment condition names one possible type, so the inline fragment applies only
   * when __typename is Clayground.
   */
  private val __clayground: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clayground",
      possibleTypes = listOf("Clayground")
    ).selections(
      selections = ClaygroundFragmentSelections.__root
    ).build()
  )

  private val __profileMine: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(
      selections = ClaygroundProfileFragmentSelections.__root
    ).build()
  )

  /**
   * The Unlock condition covers five concrete unlock types; __typename says which one each entry
   * is, and all five read the same shared unlock fragment fields.
   */
  private val __unlocks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Unlock",
      possibleTypes = listOf("UnlockByCode", "UnlockByInAppPurchase", "UnlockBySubscription",
          "UnlockDirect", "UnlockTemp")
    ).selections(
      selections = ClaygroundUnlockFragmentSelections.__root
    ).build()
  )

  /**
   * clayground is nullable and may be absent, profileMine is always present, and unlocks is a
   * non-null list of non-null entries that may be empty.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clayground",
      type = Clayground.type
    ).selections(
      selections = __clayground
    ).build(),
    CompiledField.Builder(
      name = "profileMine",
      type = Profile.type.notNull()
    ).selections(
      selections = __profileMine
    ).build(),
    CompiledField.Builder(
      name = "unlocks",
      type = Unlock.type.notNull().list().notNull()
    ).selections(
      selections = __unlocks
    ).build()
  )
}
