/*
 * Describes for Apollo's runtime the profileAuthResetPasswordApply mutation: the input variable
 * goes to the root field, and only the non-null success flag of its non-null payload is read back.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileAuthResetPasswordApplySuccessPayload

object ProfileAuthResetPasswordApplyMutationSelections {
  /**
   * Must stay above __root, which reads it during object initialization.
   */
  private val __profileAuthResetPasswordApply: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The argument value is a reference to the operation variable named input rather than a literal.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAuthResetPasswordApply",
      type = ProfileAuthResetPasswordApplySuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileAuthResetPasswordApply_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileAuthResetPasswordApply)
    .build()
  )
}
