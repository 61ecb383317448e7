/*
 * Input for pendingCodeScanConsume: platform is required, while token defaults to Absent.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.Optional

data class PendingCodeScanConsumeInput(
  val platform: ValdeTorAppPlatform,
  val token: Optional<String> = Optional.Absent,
)
