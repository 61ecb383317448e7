/*
 * Input for creating a subscription: name, platform and subscriptionId are required, while isStage
 * and triggerExecutionId stay Absent unless set.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class CreateSubscriptionInput(
  val isStage: Optional<Boolean?> = Optional.Absent,
  val name: String,
  val platform: ValdeTorAppPlatform,
  val subscriptionId: String,
  val triggerExecutionId: Optional<String?> = Optional.Absent
)
