/*
 * Describes for Apollo's runtime the profileCustomCreatePassword mutation: the input variable
 * feeds the root field, and its non-null ProfileWithTokens result is read through __typename and
 * the shared ProfileWithTokens fragment.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.fragment.selections.ProfileWithTokensFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileWithTokens

object ProfileCustomCreatePasswordMutationSelections {
  /**
   * Shares ProfileWithTokensFragmentSelections.__root with the anonymous create and upgrade
   * mutations, so all three read the same fields; declared before __root for initialization order.
   */
  private val __profileCustomCreatePassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileWithTokens",
      possibleTypes = listOf("ProfileWithTokens")
    )
    .selections(ProfileWithTokensFragmentSelections.__root)
    .build()
  )

  /**
   * The input argument is bound by name to the operation variable input, resolved when the
   * mutation runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomCreatePassword",
      type = ProfileWithTokens.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileCustomCreatePassword_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileCustomCreatePassword)
    .build()
  )
}
