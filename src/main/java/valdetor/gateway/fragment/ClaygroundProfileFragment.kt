/*
 * Holds one profile's identity and display fields and its subscription state as Profile.Data, with
 * each subscription kept as its type name plus a SubscriptionFragment.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.Profile

data class ClaygroundProfileFragment(
  val id: String,
  val name: String,
  val imageUrl: String,
  @Deprecated("BirthDate data has been removed - will return garbage data")
  val birthDate: Any?,
  val nameColor: String,
  val subscriptionActive: Boolean,
  val subscriptions: List<Subscription>
) : Profile.Data {
  data class Subscription(
    val __typename: String,
    val subscriptionFragment: SubscriptionFragment
  )
}
