/*
 * Describes the SubscriptionCreate GraphQL mutation for the Apollo client, built the same way as
 * SubscriptionByCodeAddMutation. An instance holds one CreateSubscriptionInput, serializeVariables
 * writes it as $input, and adapter() parses the reply into Data, whose only payload is a success
 * flag. The companion object's constants, adapter and root field are shared by every instance.
 * Because this is a data class, two mutations with equal input compare equal.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.SubscriptionCreateMutation_ResponseAdapter
import valdetor.gateway.adapter.SubscriptionCreateMutation_VariablesAdapter
import valdetor.gateway.selections.SubscriptionCreateMutationSelections
import valdetor.gateway.type.CreateSubscriptionInput

data class SubscriptionCreateMutation(
  val input: CreateSubscriptionInput
) : Mutation<SubscriptionCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SubscriptionCreateMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)

  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val subscriptionCreate: SubscriptionCreate
  ) : Mutation.Data

  /**
   * Only success is selected, so the reply carries no subscription details, just whether the
   * server reported success.
   */
  data class SubscriptionCreate(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "9ca8893c75498daea2e3c651d472bdc6dbee99606b3911aba3562a35ae30f8b7"

    const val OPERATION_NAME: String = "SubscriptionCreate"

    val OPERATION_DOCUMENT: String
      get() = "mutation SubscriptionCreate(${'$'}input: CreateSubscriptionInput!) { subscriptionCreate(input: ${'$'}input) { success } }"

    override val ADAPTER: Adapter<Data> =
        SubscriptionCreateMutation_ResponseAdapter.Data.obj()
    /**
     * The root field is named data and typed as the schema's Mutation type. It carries the
     * generated selection set that describes the fields requested beneath it.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Mutation.type).selections(
        SubscriptionCreateMutationSelections.__root).build()
  }
}
