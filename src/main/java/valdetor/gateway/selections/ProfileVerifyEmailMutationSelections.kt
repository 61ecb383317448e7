/*
 * Describes an email-verification mutation. The non-null field profileVerifyEmail takes the
 * variable input and returns an EmailRequestResponse. Only the non-null Boolean sent is selected
 * from that response.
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

object ProfileVerifyEmailMutationSelections {
  /**
   * Declared above __root so the list exists when __root is built.
   */
  private val __profileVerifyEmail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sent",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )


  /**
   * Binds Mutation.__profileVerifyEmail_input to the variable input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileVerifyEmail",
      type = EmailRequestResponse.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileVerifyEmail_input).value(CompiledVariable("input")).build()
        )).selections(__profileVerifyEmail)
    .build()

  )
}
