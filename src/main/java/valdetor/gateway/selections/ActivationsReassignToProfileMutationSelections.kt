/*
 * Gives the compiled selections for activationsReassignToProfile: the field's input argument takes
 * the whole operation variable named input, and only the non-null success flag of the returned
 * SuccessPayload is read back.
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

public object ActivationsReassignToProfileMutationSelections {
  private val __activationsReassignToProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activationsReassignToProfile",
      type = SuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__activationsReassignToProfile_input
      ).value(
        CompiledVariable("input")
      ).build()
    ))
    .selections(__activationsReassignToProfile)
    .build()
  )
}
