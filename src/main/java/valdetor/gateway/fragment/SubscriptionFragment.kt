/*
 * Holds one subscription record decoded from a GraphQL response, serving as UserSubscription.Data;
 * expiryDate and daysAddedLast may be null, and the three dates stay untyped values.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.ValdeTorAppPlatform
import valdetor.gateway.type.SubscriptionDuration
import valdetor.gateway.type.SubscriptionStatus
import valdetor.gateway.type.UserSubscription

data class SubscriptionFragment(
  val expiryDate: Any?,
  val autoRenewable: Boolean,
  val createDate: Any,
  val duration: SubscriptionDuration,
  val id: String,
  val name: String,
  val platform: ValdeTorAppPlatform,
  val status: SubscriptionStatus,
  val updateDate: Any,
  val daysAddedLast: Int?
) : UserSubscription.Data
