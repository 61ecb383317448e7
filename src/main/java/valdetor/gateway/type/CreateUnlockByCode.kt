/*
 * Input for unlocking by code: code and platform are required, while activate and element stay
 * Absent unless set.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class CreateUnlockByCode(
  val activate: Optional<Boolean?> = Optional.Absent,
  val code: String,
  val element: Optional<UnlockElementInput?> = Optional.Absent,
  val platform: ValdeTorAppPlatform
)
