/*
 * Carries what is needed to upgrade an anonymous profile: email, password and refreshToken are
 * required, while imageUrl and name may be left Absent.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class UpgradeAnonymousProfileCustomInput(
  val email: String,
  val imageUrl: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val password: String,
  val refreshToken: String,
)
