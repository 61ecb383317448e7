/*
 * Combines a profile and a token pair into one selection. Each of the two non-null fields carries
 * __typename plus a type-conditioned fragment that reuses the root list of
 * ProfileFragmentSelections or TokensFragmentSelections. Edits to those two objects therefore
 * change this selection too.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Profile
import valdetor.gateway.type.Tokens

object ProfileWithTokensFragmentSelections {
  /**
   * possibleTypes lists only Profile, so the fragment applies when __typename is Profile.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(ProfileFragmentSelections.__root).build()
  )

  /**
   * Same shape for tokens, with the condition on Tokens.
   */
  private val __tokens: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tokens",
      possibleTypes = listOf("Tokens")
    ).selections(TokensFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile",
      type = Profile.type.notNull()
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "tokens",
      type = Tokens.type.notNull()
    ).selections(__tokens).build()
  )
}
