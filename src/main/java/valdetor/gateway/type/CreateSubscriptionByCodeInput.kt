/*
 * Input for creating a subscription from a code; both fields are required.
 */
package valdetor.gateway.type

data class CreateSubscriptionByCodeInput(
  val code: String,
  val platform: ValdeTorAppPlatform
)
