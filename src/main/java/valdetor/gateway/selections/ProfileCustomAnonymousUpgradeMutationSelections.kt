/*
 * Describes for Apollo's runtime the profileCustomAnonymousUpgrade mutation: the input variable
 * feeds the root field, whose result is read as __typename plus the fields of the
 * ProfileWithTokens fragment. The nested list is built first, reusing
 * ProfileWithTokensFragmentSelections.__root, and is then embedded under the root field.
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

object ProfileCustomAnonymousUpgradeMutationSelections {
  /**
   * __typename is selected beside the fragment so the response's concrete type can be matched
   * against possibleTypes; only ProfileWithTokens matches, which is the same type as the field
   * itself.
   */
  private val __profileCustomAnonymousUpgrade: List<CompiledSelection> = listOf(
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
   * The input argument is bound by name to the operation variable input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomAnonymousUpgrade",
      type = ProfileWithTokens.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileCustomAnonymousUpgrade_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileCustomAnonymousUpgrade)
    .build()
  )
}
