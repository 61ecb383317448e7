package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

/**
 * Reset password DTO
 */
data class ResetPasswordDto(
  /**
   * User email address
   */
  val email: Optional<String> = Optional.Absent,
  /**
   * Localisation properties for the email
   */
  val localisation: Optional<AuthEmailLocalisation> = Optional.Absent,
)
