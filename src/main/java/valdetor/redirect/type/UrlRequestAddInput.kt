/*
 * Input for urlRequestsAdd: os is required, while the successful and unsuccessful lists default to
 * Absent and can also be sent as explicit null.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.Optional

data class UrlRequestAddInput(
  val os: ValdeTorAppPlatform,
  val successful: Optional<List<UrlRequestAddItemInput>?> = Optional.Absent,
  val unsuccessful: Optional<List<UrlRequestAddItemInput>?> = Optional.Absent,
)
