/*
 * Describes the compiled selection tree of the unlockInAppPurchase mutation. Unlike the other
 * unlock mutations here, it returns a list of Unlocks rather than a single one, each item read
 * through the shared unlock fragment.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.UnlockFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Unlock

public object UnlockInAppPurchaseMutationSelections {
  /**
   * This selection is applied to each list item separately. For example, a response with one
   * UnlockDirect and one UnlockByCode matches the fragment for both, and __typename tells the two
   * apart.
   */
  private val __unlockInAppPurchase: List<CompiledSelection> = listOf(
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
    ).selections(UnlockFragmentSelections.__root).build()
  )

  /**
   * The type is a non-null list of non-null Unlocks, so neither the list nor any item in it is
   * expected to be null. The argument is bound to the variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockInAppPurchase",
      type = Unlock.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__unlockInAppPurchase_input).value(CompiledVariable("input")).build()
    )).selections(__unlockInAppPurchase).build()
  )
}
