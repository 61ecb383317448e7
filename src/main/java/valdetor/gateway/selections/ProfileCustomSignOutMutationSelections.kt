/*
 * Describes a sign-out mutation. The non-null field profileCustomSignOut reads the variable input
 * and returns a ProfileCustomSingOutSuccessPayload. Only that payload's non-null Boolean success
 * is selected.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileCustomSingOutSuccessPayload

object ProfileCustomSignOutMutationSelections {
  /**
   * Declared before __root, which embeds it; object properties initialize top to bottom.
   */
  private val __profileCustomSignOut: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )


  /**
   * Binds Mutation.__profileCustomSignOut_input to the variable input, so the variables map needs
   * that key.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomSignOut",
      type = ProfileCustomSingOutSuccessPayload.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileCustomSignOut_input).value(CompiledVariable("input")).build()
        )).selections(__profileCustomSignOut)
    .build()

  )
}
