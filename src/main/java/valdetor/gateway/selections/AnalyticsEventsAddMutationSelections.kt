/*
 * Builds the compiled selections for the analyticsEventsAdd mutation, which sends the input
 * variable and reads back a success flag plus the actions the server returns. Each list is
 * declared before the one that uses it, from the innermost promo offer out to __root, because
 * object properties initialize top to bottom. Actions are selected through a shared set of fields,
 * and an inline fragment adds offer fields only for ShowSubscriptionIntroOfferAction, reached by
 * the path __root, __analyticsEventsAdd, __actions, __onShowSubscriptionIntroOfferAction,
 * __promoOffer.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.AnalyticsEventsAddPayload
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLInt
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.PromoOffer
import valdetor.gateway.type.TriggerAction

public object AnalyticsEventsAddMutationSelections {
  /**
   * Lengths are Ints in milliseconds; lastChanceLengthMs, discountPercent and endDate carry no
   * notNull, so the response may hold null for any of them.
   */
  private val __promoOffer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "campaignId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "promoLengthMs",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastChanceLengthMs",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "discountPercent",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "endDate",
      type = DateTime.type
    ).build()
  )

  /**
   * Applied only when an action's concrete type is ShowSubscriptionIntroOfferAction; promoOfferId
   * is non-null, while the promoOffer object itself is nullable and may be absent.
   */
  private val __onShowSubscriptionIntroOfferAction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "promoOfferId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "promoOffer",
      type = PromoOffer.type
    )
    .selections(__promoOffer)
    .build()
  )

  private val __actions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "executionId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "scopeId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetId",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      "ShowSubscriptionIntroOfferAction",
      listOf("ShowSubscriptionIntroOfferAction")
    )
    .selections(__onShowSubscriptionIntroOfferAction)
    .build()
  )

  private val __analyticsEventsAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "actions",
      type = TriggerAction.type.notNull().list().notNull()
    )
    .selections(__actions)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "analyticsEventsAdd",
      type = AnalyticsEventsAddPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__analyticsEventsAdd_input
      ).value(
        CompiledVariable("input")
      ).build()
    ))
    .selections(__analyticsEventsAdd)
    .build()
  )
}
