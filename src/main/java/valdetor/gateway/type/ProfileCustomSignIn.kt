/*
 * Carries the email and password that the custom sign-in input sends.
 */
package valdetor.gateway.type

data class ProfileCustomSignIn(
  val email: String,
  val password: String,
)
