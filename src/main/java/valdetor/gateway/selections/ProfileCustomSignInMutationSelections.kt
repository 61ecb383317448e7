/*
 * Describes the selection tree of a sign-in mutation. The non-null field profileCustomSignIn takes
 * the variable input and returns a ProfileWithTokens object. Beneath it are the non-null
 * __typename and an inline fragment on ProfileWithTokens, whose fields are taken from
 * ProfileWithTokensFragmentSelections.__root.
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

object ProfileCustomSignInMutationSelections {
  /**
   * Mixed field and fragment entries force the CompiledSelection type argument. The fragment
   * applies when __typename matches its only possible type, ProfileWithTokens.
   */
  private val __profileCustomSignIn: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileWithTokens",
      possibleTypes = listOf("ProfileWithTokens")
    ).selections(ProfileWithTokensFragmentSelections.__root)
    .build()
  )


  /**
   * Root entry, built after __profileCustomSignIn because it embeds that list. The argument reads
   * the operation variable input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomSignIn",
      type = ProfileWithTokens.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileCustomSignIn_input).value(CompiledVariable("input")).build()
        )).selections(__profileCustomSignIn)
    .build()

  )
}
