/*
 * Describes the compiled selection tree of the subscriptionCreate mutation, which sends the input
 * variable and reads back only a non-null success flag.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.SuccessPayload

public object SubscriptionCreateMutationSelections {
  private val __subscriptionCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Both the payload and its flag are typed non-null, so each is expected in every successful
   * response. The argument is bound by name to the variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionCreate",
      type = SuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__subscriptionCreate_input).value(CompiledVariable("input")).build()
    )).selections(__subscriptionCreate).build()
  )
}
