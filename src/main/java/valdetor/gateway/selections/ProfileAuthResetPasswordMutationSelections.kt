/*
 * Describes for Apollo's runtime the profileAuthResetPassword mutation: one root field fed by the
 * input variable, reading only a non-null success flag from its non-null payload.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileAuthResetPasswordSuccessPayload

object ProfileAuthResetPasswordMutationSelections {
  /**
   * Declared before __root, since object properties initialize in textual order.
   */
  private val __profileAuthResetPassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * input names an operation variable, and its value comes from the variables supplied with the
   * mutation.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAuthResetPassword",
      type = ProfileAuthResetPasswordSuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileAuthResetPassword_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileAuthResetPassword)
    .build()
  )
}
