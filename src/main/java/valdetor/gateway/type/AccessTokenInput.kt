/*
 * Input carrying one required access token string as a GraphQL argument.
 */
package valdetor.gateway.type

data class AccessTokenInput(
  val accessToken: String,
)
