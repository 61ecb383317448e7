/*
 * Carries an email plus an optional localisation, which stays Absent unless set.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class VerifyEmailDto(
  val email: String,
  val localisation: Optional<AuthEmailLocalisation?> = Optional.Absent,
)
