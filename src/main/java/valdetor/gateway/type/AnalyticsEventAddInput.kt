/*
 * One analytics event to record; only name is required, occurredAt and params accept any value,
 * and unset optionals stay Absent.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class AnalyticsEventAddInput(
  val clientEventId: Optional<String?> = Optional.Absent,
  val name: String,
  val occurredAt: Optional<Any?> = Optional.Absent,
  val params: Optional<Any?> = Optional.Absent,
  val targetId: Optional<String?> = Optional.Absent,
)
