/*
 * Describes the SubscriptionByCodeAdd GraphQL mutation for the Apollo client. An instance carries
 * one CreateSubscriptionByCodeInput. The client calls serializeVariables to write it as $input,
 * sends the text from document() along with the identifier from id(), and decodes the reply
 * through adapter() into Data. The constants, the response adapter and the root field live in the
 * companion object and are shared by every instance. The reply's single object carries __typename
 * together with the SubscriptionFragment fields, which are grouped into the subscriptionFragment
 * property.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.SubscriptionByCodeAddMutation_ResponseAdapter
import valdetor.gateway.adapter.SubscriptionByCodeAddMutation_VariablesAdapter
import valdetor.gateway.fragment.SubscriptionFragment
import valdetor.gateway.selections.SubscriptionByCodeAddMutationSelections
import valdetor.gateway.type.CreateSubscriptionByCodeInput

data class SubscriptionByCodeAddMutation(
  val input: CreateSubscriptionByCodeInput
) : Mutation<SubscriptionByCodeAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the generated variables adapter, passing this instance so its input is written
    // as the input variable; withDefaultValues is forwarded unchanged.
    SubscriptionByCodeAddMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)

  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val subscriptionByCodeAdd: SubscriptionByCodeAdd
  ) : Mutation.Data

  /**
   * The fragment spread puts the SubscriptionFragment fields in the same JSON object as
   * __typename.
   */
  data class SubscriptionByCodeAdd(
    val __typename: String,
    val subscriptionFragment: SubscriptionFragment
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "4c22da46ffea972dd913bbd3204a08461e00253993e1a0b9873ad81719f4ded6"

    const val OPERATION_NAME: String = "SubscriptionByCodeAdd"

    /**
     * The getter rebuilds the string on each call. ${'$'} yields a literal dollar sign so Kotlin
     * does not read $input as a template. The fragment definition is appended because the
     * operation spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SubscriptionByCodeAdd(${'$'}input: CreateSubscriptionByCodeInput!) { subscriptionByCodeAdd(input: ${'$'}input) { __typename ...SubscriptionFragment } }  fragment SubscriptionFragment on UserSubscription { expiryDate autoRenewable createDate duration id name platform status updateDate daysAddedLast }"

    override val ADAPTER: Adapter<Data> =
        SubscriptionByCodeAddMutation_ResponseAdapter.Data.obj()
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Mutation.type).selections(
        SubscriptionByCodeAddMutationSelections.__root).build()
  }
}
