/*
 * Describes the compiled selection tree of the unlockByCodeV2 mutation, which sends the input
 * variable and reads one non-null Unlock back through the shared unlock fragment.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.UnlockFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Unlock

public object UnlockByCodeMutationSelections {
  /**
   * __typename is selected next to the fragment so any of the five listed concrete Unlock types
   * can be matched and given the fragment's fields.
   */
  private val __unlockByCodeV2: List<CompiledSelection> = listOf(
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
   * The response key is the root field name unlockByCodeV2, and its argument takes the operation
   * variable named input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockByCodeV2",
      type = Unlock.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__unlockByCodeV2_input).value(CompiledVariable("input")).build()
    )).selections(__unlockByCodeV2).build()
  )
}
