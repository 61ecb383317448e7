/*
 * Holds the refresh and access token strings, both required, as Tokens.Data.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.Tokens

data class TokensFragment(
  val refreshToken: String,
  val accessToken: String
) : Tokens.Data
