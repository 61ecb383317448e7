/*
 * Input wrapping the single required refresh token string for a request.
 */
package valdetor.gateway.type

data class RefreshTokenInput(
  val refreshToken: String
)
