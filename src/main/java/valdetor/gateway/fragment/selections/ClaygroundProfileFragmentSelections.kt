/*
 * Selects a profile's basic fields plus its subscriptions. For each subscription item it reuses
 * SubscriptionFragmentSelections.__root under a type condition, so the subscription fields are
 * defined only in that object.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.UserSubscription

object ClaygroundProfileFragmentSelections {
  /**
   * __typename is requested so the UserSubscription fragment can be matched against each item's
   * concrete type; possibleTypes holds only UserSubscription.
   */
  private val __subscriptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserSubscription",
      possibleTypes = listOf("UserSubscription")
    ).selections(SubscriptionFragmentSelections.__root).build()
  )

  /**
   * birthDate is the only nullable field. subscriptions is a non-null list of non-null items,
   * which may still be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "birthDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "nameColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptionActive",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptions",
      type = UserSubscription.type.notNull().list().notNull()
    ).selections(__subscriptions).build()
  )
}
