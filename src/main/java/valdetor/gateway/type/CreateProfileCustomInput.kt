/*
 * Input value with required email and password; imageUrl, isParent and name default to
 * Optional.Absent.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class CreateProfileCustomInput(
  val email: String,
  val imageUrl: Optional<String?> = Optional.Absent,
  val isParent: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val password: String
)
