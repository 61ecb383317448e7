/*
 * Holds one clayground's immutable data as a tree: participants each may carry membership details,
 * which may list active subscriptions. Being data classes, all compare and copy field by field.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.Clayground
import valdetor.gateway.type.ClaygroundParticipantRole
import valdetor.gateway.type.ValdeTorAppPlatform
import valdetor.gateway.type.SubscriptionDuration

public data class ClaygroundFragment(
  public val participants: List<Participant>,
  public val id: String,
  public val createDate: Any,
) : Clayground.Data {
  public data class Participant(
    public val claygroundParticipant: ClaygroundParticipant?,
    public val id: String,
    public val imageUrl: String,
    public val name: String,
    public val nameColor: String,
  )

  public data class ClaygroundParticipant(
    public val joinDate: Any,
    public val role: ClaygroundParticipantRole,
    public val email: String?,
    public val activeSubscriptionData: List<ActiveSubscriptionDatum>?,
  )

  public data class ActiveSubscriptionDatum(
    public val duration: SubscriptionDuration,
    public val id: String,
    public val name: String,
    public val platform: ValdeTorAppPlatform,
  )
}
