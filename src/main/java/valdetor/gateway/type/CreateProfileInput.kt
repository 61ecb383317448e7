/*
 * Input for creating a profile; each field defaults to Optional.Absent, so unset fields are left
 * out rather than sent as null.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class CreateProfileInput(
  val device: Optional<ValdeTorDevice?> = Optional.Absent,
  val imageUrl: Optional<String?> = Optional.Absent,
  val isParent: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent
)
