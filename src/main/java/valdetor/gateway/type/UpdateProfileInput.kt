/*
 * Holds profile fields to change; an Absent field is left out of the request, while Present(null)
 * sends null.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class UpdateProfileInput(
  val imageUrl: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val nameColor: Optional<String?> = Optional.Absent,
)
