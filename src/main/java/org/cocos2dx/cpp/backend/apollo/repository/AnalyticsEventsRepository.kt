/*
 * Reports client analytics events and trigger execution status changes to the backend via Apollo
 * GraphQL mutations. Each public method builds a mutation, passes it to wrappedNetworkCall and
 * supplies a lambda that maps the response data to the returned value. For an event, that lambda
 * turns the returned actions into a JSON string. For a status update, it returns the execution id.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import com.apollographql.apollo.api.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import valdetor.gateway.AnalyticsEventsAddMutation
import valdetor.gateway.TriggerExecutionStatusUpdateMutation
import valdetor.gateway.type.AnalyticsEventAddInput
import valdetor.gateway.type.AnalyticsEventsAddInput
import valdetor.gateway.type.TriggerExecutionClientStatus
import valdetor.gateway.type.TriggerExecutionStatusUpdateInput
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall

class AnalyticsEventsRepository {

  /**
   * Sends one analytics event. Empty optional values are left out of the request.
   * Returns the actions sent back by the backend, encoded as JSON.
   */
  suspend fun addAnalyticsEvent(
    name: String,
    targetId: String,
    clientEventId: String,
    paramsJson: String,
    occurredAt: String
  ): Result<String> {
    // ifEmpty turns "" into null, and presentIfNotNull then yields an absent Optional, so an empty
    // targetId is omitted from the request rather than sent as "". name is always sent, even when
    // empty.
    val input = AnalyticsEventAddInput(
        clientEventId = Optional.presentIfNotNull(clientEventId.ifEmpty { null }),
        occurredAt = Optional.presentIfNotNull(occurredAt.ifEmpty { null }),
        params = Optional.presentIfNotNull(paramsJson.ifEmpty { null }),
        targetId = Optional.presentIfNotNull(targetId.ifEmpty { null }),
        name = name
    )

    // The mutation accepts a batch, so this single event is wrapped in a one-element list.
    return wrappedNetworkCall(
        BackendClient.client.mutation(
            AnalyticsEventsAddMutation(
                input = AnalyticsEventsAddInput(events = listOf(input))
            )
        )
    ) {
      offerActionsJson(actions = it.analyticsEventsAdd.actions)
    }
  }

  /**
   * Reports whether a trigger execution was shown or dismissed.
   */
  suspend fun updateTriggerExecutionStatus(
    executionId: String,
    dismissed: Boolean
  ): Result<String> {
    // dismissed = true maps to Dismissed. Any false value reports the execution as Shown.
    val status = when {
      dismissed -> TriggerExecutionClientStatus.Dismissed
      else -> TriggerExecutionClientStatus.Shown
    }

    return wrappedNetworkCall(
        BackendClient.client.mutation(
            TriggerExecutionStatusUpdateMutation(
                input = TriggerExecutionStatusUpdateInput(
                    id = executionId,
                    status = status
                )
            )
        )
    ) {
      // The success value is the id from the mutation response.
      it.triggerExecutionStatusUpdate.id
    }
  }

  /**
   * Encodes the actions received from the backend as JSON for the client. Only onShowSubscriptionIntroOfferAction is included.
   */
  private fun offerActionsJson(actions: List<AnalyticsEventsAddMutation.Action>): String {
    val actionsArray = JsonArray()
    // Actions without the intro-offer fragment are skipped. With none left, the output is still
    // {"actions":[]}.
    actions.forEach { action ->
      action.onShowSubscriptionIntroOfferAction?.let { offerAction ->
        val actionObject = JsonObject()
        actionObject.addProperty("executionId", action.executionId)
        actionObject.addProperty("promoOfferId", offerAction.promoOfferId)
        // Without a promoOffer, the entry holds only executionId and promoOfferId.
        offerAction.promoOffer?.let { offer ->
          actionObject.addProperty("campaignId", offer.campaignId)
          actionObject.addProperty("title", offer.title)
          actionObject.addProperty("promoLengthMs", offer.promoLengthMs)
          // A null endDate becomes "", so the key is present whenever promoOffer exists.
          actionObject.addProperty("endDate", offer.endDate?.toString() ?: "")

          // Unlike endDate, these two keys are left out entirely when their values are null.
          if (offer.discountPercent != null) {
            actionObject.addProperty("discountPercent", offer.discountPercent)
          }
          if(offer.lastChanceLengthMs != null) {
            actionObject.addProperty("lastChanceLengthMs", offer.lastChanceLengthMs)
          }
        }
        actionsArray.add(actionObject)
      }
    }

    val jsonObject = JsonObject()
    jsonObject.add("actions", actionsArray)
    return jsonObject.toString()
  }
}
