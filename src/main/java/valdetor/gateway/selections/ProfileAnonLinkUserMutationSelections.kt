/*
 * Describes for Apollo's runtime the profileAnonLinkUser mutation, whose root field returns a
 * non-null Boolean directly, so there is no nested selection list.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

object ProfileAnonLinkUserMutationSelections {
  /**
   * The input argument is bound to the operation variable named input, which is resolved when the
   * mutation runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAnonLinkUser",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileAnonLinkUser_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .build()
  )
}
