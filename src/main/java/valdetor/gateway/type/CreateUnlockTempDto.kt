/*
 * Input for a temporary unlock; only elementName is optional and defaults to Absent.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class CreateUnlockTempDto(
  val code: String,
  val elementName: Optional<String?> = Optional.Absent,
  val platform: ValdeTorAppPlatform
)
