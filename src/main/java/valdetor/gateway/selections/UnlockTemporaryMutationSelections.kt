/*
 * Describes the compiled selection tree of the unlockTemporary mutation. It sends the input
 * variable and reads an Unlock whose fields are selected only when the result is an UnlockDirect.
 * Unlike the other unlock mutations, it lists those fields inline instead of reusing a fragment.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.DateTime
import valdetor.gateway.type.Element
import valdetor.gateway.type.ElementType
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Unlock

public object UnlockTemporaryMutationSelections {
  /**
   * Each element reports its name and its ElementType value, and both are non-null.
   */
  private val __elements: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "elementType",
      type = ElementType.type.notNull()
    ).build()
  )

  /**
   * These are the fields read when the result is an UnlockDirect. expireDate is the only nullable
   * one, so a missing date is allowed, while feedbackUrl, the elements list and allActivated must
   * be present.
   */
  private val __onUnlockDirect: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feedbackUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "elements",
      type = Element.type.notNull().list().notNull()
    ).selections(__elements).build(),
    CompiledField.Builder(
      name = "expireDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "allActivated",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only UnlockDirect is listed in possibleTypes. If the server returns another concrete Unlock
   * type, such as UnlockTemp, the inline fields do not apply and only __typename is read.
   */
  private val __unlockTemporary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UnlockDirect",
      possibleTypes = listOf( 
        "UnlockDirect"
      )
    ).selections(__onUnlockDirect).build()
  )

  /**
   * The root field is a single non-null Unlock, and its argument is bound by name to the operation
   * variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockTemporary",
      type = Unlock.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__unlockTemporary_input).value(CompiledVariable("input")).build()
    )).selections(__unlockTemporary).build()
  )
}
