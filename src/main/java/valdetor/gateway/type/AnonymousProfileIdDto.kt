/*
 * Anonymous profile id with an optional token that is left out unless set.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class AnonymousProfileIdDto(
  val anonymousProfileId: String,
  val anonymousToken: Optional<String?> = Optional.Absent,
)
