/*
 * Lists the fields of a subscription selection as a flat list of compiled fields with their schema
 * types. ClaygroundProfileFragmentSelections reuses this root list for every item of a profile's
 * subscriptions, so changes here show up there as well.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLInt
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.SubscriptionDuration
import valdetor.gateway.type.SubscriptionStatus
import valdetor.gateway.type.ValdeTorAppPlatform

object SubscriptionFragmentSelections {
  /**
   * Only expiryDate and daysAddedLast lack notNull() and may be null; all other fields here are
   * required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "expiryDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "autoRenewable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build(),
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
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = SubscriptionStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updateDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "daysAddedLast",
      type = GraphQLInt.type
    ).build()
  )
}
