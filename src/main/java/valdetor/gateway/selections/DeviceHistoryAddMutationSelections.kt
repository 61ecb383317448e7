/*
 * Describes the deviceHistoryAdd mutation as Apollo compiled selections. The operation variable
 * input is passed as the mutation's input argument, and only the non-null success flag of the
 * payload is read back. The nested list comes first because object properties initialize in
 * declaration order.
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

public object DeviceHistoryAddMutationSelections {
  private val __deviceHistoryAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The argument value is a variable reference, so the actual input is supplied per call through
   * the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deviceHistoryAdd",
      type = SuccessPayload.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          Mutation.__deviceHistoryAdd_input
        ).value(
          CompiledVariable("input")
        ).build()
      )
    ).selections(
      selections = __deviceHistoryAdd
    ).build()
  )
}
