/*
 * Defines a GraphQL mutation that sends a CreateUnlockByLink input to the unlockFromLinkCreateV2
 * field and receives the created unlock as the same UnlockFragment used by the code-based unlock.
 * Per-call state is just the input. The companion object keeps the constant operation name, id and
 * document, plus the response adapter and root field, and the interface overrides only return
 * those constants. Variables are serialized by delegating to the dedicated variables adapter.
 * Responses decode into Data, which wraps a typename and fragment pair.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.UnlockFromLinkCreateMutation_ResponseAdapter
import valdetor.gateway.adapter.UnlockFromLinkCreateMutation_VariablesAdapter
import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.selections.UnlockFromLinkCreateMutationSelections
import valdetor.gateway.type.CreateUnlockByLink

data class UnlockFromLinkCreateMutation(
  val input: CreateUnlockByLink,
) : Mutation<UnlockFromLinkCreateMutation.Data> {
  companion object : ExecutableDefinition<Data> {
    const val OPERATION_NAME: String = "UnlockFromLinkCreate"

    const val OPERATION_ID: String =
        "833ab61975b69f7dc6fb56911ca1670faa4f09d56f4526239a200bddee9f0198"

    /**
     * Computed on every read; ${'$'} yields the literal $ of the GraphQL variable reference.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UnlockFromLinkCreate(${'$'}input: CreateUnlockByLink!) { unlockFromLinkCreateV2(input: ${'$'}input) { __typename ...UnlockFragment } }  fragment UnlockFragment on Unlock { __typename ... on UnlockByCode { allActivated activatedAt code colorbox createDate dormantReason elements { name id elementType } expireDate id } ... on UnlockByInAppPurchase { id transactionId elements { id name elementType } } ... on UnlockDirect { allActivated activatedAt expireDate id elements { id name elementType } } }"

    /**
     * Decodes the response's data object into Data.
     */
    override val ADAPTER: Adapter<Data> = UnlockFromLinkCreateMutation_ResponseAdapter.Data.obj()

    /**
     * Selection tree for the Mutation type under the "data" key, returned by rootField().
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    )
      .selections(UnlockFromLinkCreateMutationSelections.__root)
      .build()
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter gets this instance to write input; the default-value flag is passed through as
    // given.
    UnlockFromLinkCreateMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val unlockFromLinkCreateV2: UnlockFromLinkCreateV2,
  ) : Mutation.Data

  /**
   * __typename identifies the concrete Unlock type, which tells which of UnlockFragment's
   * type-specific fields were selected.
   */
  data class UnlockFromLinkCreateV2(
    val __typename: String,
    val unlockFragment: UnlockFragment,
  )
}
