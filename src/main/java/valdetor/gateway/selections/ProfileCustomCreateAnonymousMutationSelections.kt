/*
 * Describes for Apollo's runtime the profileCustomCreateAnonymous mutation, which takes no
 * arguments and reads __typename plus the ProfileWithTokens fragment fields from its non-null
 * result.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.fragment.selections.ProfileWithTokensFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.ProfileWithTokens

object ProfileCustomCreateAnonymousMutationSelections {
  /**
   * The fragment's fields come from ProfileWithTokensFragmentSelections.__root, so any change
   * there also changes this mutation's selection; __typename lets the type condition be checked
   * against the response.
   */
  private val __profileCustomCreateAnonymous: List<CompiledSelection> = listOf(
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
   * There is no arguments call, so the root field is sent without any variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomCreateAnonymous",
      type = ProfileWithTokens.type.notNull()
    )
    .selections(__profileCustomCreateAnonymous)
    .build()
  )
}
