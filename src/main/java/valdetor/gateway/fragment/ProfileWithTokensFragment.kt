/*
 * Holds a profile and its tokens, each paired with its GraphQL __typename and the fragment data
 * read from the same JSON object.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.ProfileWithTokens

data class ProfileWithTokensFragment(
  val profile: Profile,
  val tokens: Tokens,
) : ProfileWithTokens.Data {
  data class Profile(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )

  data class Tokens(
    val __typename: String,
    val tokensFragment: TokensFragment,
  )
}
