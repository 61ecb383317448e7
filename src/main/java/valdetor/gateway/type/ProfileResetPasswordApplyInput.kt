/*
 * Input pairing a required new password with a required token string.
 */
package valdetor.gateway.type

data class ProfileResetPasswordApplyInput(
  val newPassword: String,
  val token: String
)
