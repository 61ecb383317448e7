/*
 * Describes a profile-update mutation. The non-null field profileCustomUpdate takes the variable
 * input and returns a Profile, from which only the non-null string name is selected.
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

object ProfileCustomUpdateMutationSelections {
  /**
   * Only name is read back, so other Profile fields are not part of this result. This list is
   * declared above __root because __root embeds it.
   */
  private val __profileCustomUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )


  /**
   * The argument comes from the operation variable named input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomUpdate",
      type = Profile.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileCustomUpdate_input).value(CompiledVariable("input")).build()
        )).selections(__profileCustomUpdate)
    .build()

  )
}
