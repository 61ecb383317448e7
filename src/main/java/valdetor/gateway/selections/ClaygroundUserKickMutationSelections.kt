/*
 * Describes the claygroundUserKick mutation as Apollo compiled selections. The root field passes
 * the operation variable claygroundUserKickId as the mutation's id argument and reads back only a
 * non-null success flag. The nested list is declared before __root because object properties
 * initialize in order.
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

public object ClaygroundUserKickMutationSelections {
  private val __claygroundUserKick: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The variable name claygroundUserKickId differs from the argument name id; the argument
   * definition comes from Mutation and the value is looked up by the variable name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claygroundUserKick",
      type = SuccessPayload.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          Mutation.__claygroundUserKick_id
        ).value(
          CompiledVariable("claygroundUserKickId")
        ).build()
      )
    ).selections(
      selections = __claygroundUserKick
    ).build()
  )
}
