/*
 * Describes a password-reset mutation. The non-null field profileResetPassword takes the variable
 * input and returns an EmailRequestResponse. Only the non-null Boolean sent is selected from that
 * response.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.EmailRequestResponse
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

object ProfileResetPasswordMutationSelections {
  /**
   * Declared above __root so it is initialized before __root embeds it.
   */
  private val __profileResetPassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sent",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )


  /**
   * Binds Mutation.__profileResetPassword_input to the variable input, so the variables sent need
   * that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileResetPassword",
      type = EmailRequestResponse.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileResetPassword_input).value(CompiledVariable("input")).build()
        )).selections(__profileResetPassword)
    .build()

  )
}
