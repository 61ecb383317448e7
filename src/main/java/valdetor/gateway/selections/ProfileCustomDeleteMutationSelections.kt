/*
 * Describes, as Apollo compiled selections, the field tree of a profile-delete mutation. Its one
 * non-null field, profileCustomDelete, takes its input argument from the operation variable named
 * input and returns a payload. Only the payload's non-null Boolean success is selected from it.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileCustomDeleteSuccessPayload

object ProfileCustomDeleteMutationSelections {
  /**
   * Child selection of the payload. It is declared above __root because object properties
   * initialize top to bottom, and __root embeds this list.
   */
  private val __profileCustomDelete: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )


  /**
   * Binds Mutation.__profileCustomDelete_input to the variable input, so the variables sent with
   * the operation need that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomDelete",
      type = ProfileCustomDeleteSuccessPayload.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileCustomDelete_input).value(CompiledVariable("input")).build()
        )).selections(__profileCustomDelete)
    .build()

  )
}
