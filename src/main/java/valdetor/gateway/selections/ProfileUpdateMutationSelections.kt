/*
 * Describes a profile-update mutation. The non-null field profileUpdate takes the variable input
 * and returns a Profile, from which only the non-null string name is selected.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Profile

object ProfileUpdateMutationSelections {
  /**
   * Declared before __root, which embeds it; object properties initialize top to bottom.
   */
  private val __profileUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )


  /**
   * The input argument binds Mutation.__profileUpdate_input to the operation variable input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileUpdate",
      type = Profile.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileUpdate_input).value(CompiledVariable("input")).build()
        )).selections(__profileUpdate)
    .build()

  )
}
