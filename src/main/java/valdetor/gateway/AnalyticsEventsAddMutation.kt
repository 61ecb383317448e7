/*
 * Describes one GraphQL mutation that sends an AnalyticsEventsAddInput and reads back a success
 * flag plus a list of actions, some of which may carry a subscription intro offer. The class gives
 * the Apollo client the operation's id, text and name, passes variable writing to the variables
 * adapter, and parses responses through the response adapter into the nested Data classes. The
 * companion holds values shared by every instance, so only input differs between calls.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.AnalyticsEventsAddMutation_ResponseAdapter
import valdetor.gateway.adapter.AnalyticsEventsAddMutation_VariablesAdapter
import valdetor.gateway.selections.AnalyticsEventsAddMutationSelections
import valdetor.gateway.type.AnalyticsEventsAddInput

data class AnalyticsEventsAddMutation(
  val input: AnalyticsEventsAddInput,
) : Mutation<AnalyticsEventsAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writes the single input variable, passing withDefaultValues through unchanged.
    AnalyticsEventsAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val analyticsEventsAdd: AnalyticsEventsAdd,
  ) : Mutation.Data

  data class AnalyticsEventsAdd(
    val success: Boolean,
    val actions: List<Action>,
  )

  /**
   * onShowSubscriptionIntroOfferAction maps the inline fragment on
   * ShowSubscriptionIntroOfferAction in the document, so __typename shows which action type
   * arrived.
   */
  data class Action(
    val __typename: String,
    val executionId: String,
    val scopeId: String?,
    val targetId: String?,
    val onShowSubscriptionIntroOfferAction: OnShowSubscriptionIntroOfferAction?,
  )

  data class OnShowSubscriptionIntroOfferAction(
    val promoOfferId: String,
    val promoOffer: PromoOffer?,
  )

  data class PromoOffer(
    val id: String,
    val campaignId: String,
    val title: String,
    val promoLengthMs: Int,
    val lastChanceLengthMs: Int?,
    val discountPercent: Int?,
    val endDate: Any?,
  )

  companion object : ExecutableDefinition<Data> {
    /**
     * Hash returned by id() to identify this operation alongside its name and text.
     */
    const val OPERATION_ID: String =
        "f4c994653777bffb408846580481950c68a1df1fe99fd62c9db328c646a7fb36"

    const val OPERATION_NAME: String = "AnalyticsEventsAdd"

    /**
     * Rebuilt on each access; ${'$'} puts a literal dollar sign so $input stays a GraphQL variable
     * rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation AnalyticsEventsAdd(${'$'}input: AnalyticsEventsAddInput!) { analyticsEventsAdd(input: ${'$'}input) { success actions { __typename executionId scopeId targetId ... on ShowSubscriptionIntroOfferAction { promoOfferId promoOffer { id campaignId title promoLengthMs lastChanceLengthMs discountPercent endDate } } } } }"

    /**
     * Root field named data on the schema Mutation type, whose selections mirror the fields the
     * document requests.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
        )
      .selections(AnalyticsEventsAddMutationSelections.__root)
      .build()

    override val ADAPTER: Adapter<Data> = AnalyticsEventsAddMutation_ResponseAdapter.Data.obj()
  }
}
