/*
 * Carries the single token string that a profile verification input sends.
 */
package valdetor.gateway.type

data class ProfileVerifyApplyInput(
  val token: String,
)
