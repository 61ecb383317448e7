/*
 * Describes the compiled selection tree of the subscriptionByCodeAdd mutation. It has one root
 * field, fed by the input variable, which returns a non-null UserSubscription whose fields come
 * from the subscription fragment's selections.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.SubscriptionFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.UserSubscription

public object SubscriptionByCodeAddMutationSelections {
  /**
   * __typename is selected so the response type can be matched against the fragment's single
   * possible type before its fields are applied.
   */
  private val __subscriptionByCodeAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserSubscription",
      possibleTypes = listOf( 
        "UserSubscription"
      )
    ).selections(SubscriptionFragmentSelections.__root).build()
  )

  /**
   * The argument is bound by name to the operation variable input, so both names must stay in
   * step.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionByCodeAdd",
      type = UserSubscription.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__subscriptionByCodeAdd_input).value(CompiledVariable("input")).build()
    )).selections(__subscriptionByCodeAdd).build()
  )
}
