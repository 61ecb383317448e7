/*
 * Builds the nested field tree for a clayground selection. The root holds id, createDate and a
 * participants list; each participant may carry clayground membership details, and those details
 * hold a list of active subscription data. Each private list feeds selections() of the field one
 * level up, so the lists are declared innermost first.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.ClaygroundParticipant
import valdetor.gateway.type.ClaygroundParticipantRole
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.ProfilePublic
import valdetor.gateway.type.SubscriptionDuration
import valdetor.gateway.type.UserSubscriptionData
import valdetor.gateway.type.ValdeTorAppPlatform

object ClaygroundFragmentSelections {
  /**
   * Innermost level, attached to activeSubscriptionData; all four fields are non-null.
   */
  private val __activeSubscriptionData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = SubscriptionDuration.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "platform",
      type = ValdeTorAppPlatform.type.notNull()
    ).build()
  )

  /**
   * Membership details, in which email is the only nullable scalar. activeSubscriptionData is
   * typed [UserSubscriptionData!], so the list itself may be null but none of its items may be.
   */
  private val __claygroundParticipant: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "joinDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "role",
      type = ClaygroundParticipantRole.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "activeSubscriptionData",
      type = UserSubscriptionData.type.notNull().list()
    ).selections(__activeSubscriptionData).build()
  )

  /**
   * Fields of each participant. claygroundParticipant has no notNull(), so a participant may
   * arrive without membership details, while id, imageUrl, name and nameColor are required.
   */
  private val __participants: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claygroundParticipant",
      type = ClaygroundParticipant.type
    ).selections(__claygroundParticipant).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nameColor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * participants is [ProfilePublic!]!: both the list and each item are non-null, although the list
   * may be empty. Moving the private lists below this one would make selections() read a null,
   * because object properties initialise in declaration order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "participants",
      type = ProfilePublic.type.notNull().list().notNull()
    ).selections(__participants).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build()
  )
}
