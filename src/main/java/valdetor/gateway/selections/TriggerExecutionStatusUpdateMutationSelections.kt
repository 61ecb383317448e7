/*
 * Describes the compiled selection tree of the triggerExecutionStatusUpdate mutation. It sends the
 * input variable and reads back the identifier and status of the updated trigger execution.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.TriggerExecution
import valdetor.gateway.type.TriggerExecutionStatus

public object TriggerExecutionStatusUpdateMutationSelections {
  /**
   * Only two fields are read back, and both are non-null: the execution's id and its status value,
   * typed by the TriggerExecutionStatus type.
   */
  private val __triggerExecutionStatusUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = TriggerExecutionStatus.type.notNull()
    ).build()
  )

  /**
   * The argument definition comes from Mutation, and its value is the operation variable named
   * input, so renaming that variable requires changing this string.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "triggerExecutionStatusUpdate",
      type = TriggerExecution.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__triggerExecutionStatusUpdate_input).value(CompiledVariable("input")).build()
    )).selections(__triggerExecutionStatusUpdate).build()
  )
}
