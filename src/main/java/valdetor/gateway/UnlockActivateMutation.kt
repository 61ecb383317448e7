/*
 * Defines the mutation that activates an unlock by its ID and returns the unlock through the
 * UnlockFragment fragment. Only unlockId varies per instance. Variable writing goes to the
 * variables adapter, while the document, operation id, response adapter and root field are
 * companion-object constants shared by all instances.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.UnlockActivateMutation_ResponseAdapter
import valdetor.gateway.adapter.UnlockActivateMutation_VariablesAdapter
import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.selections.UnlockActivateMutationSelections

data class UnlockActivateMutation(
  val unlockId: String
) : Mutation<UnlockActivateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UnlockActivateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Holds the __typename the server reports next to the fragment data, so callers can tell which
   * concrete Unlock type came back.
   */
  data class UnlockActivate(
    val __typename: String,
    val unlockFragment: UnlockFragment
  )

  data class Data(
    val unlockActivate: UnlockActivate
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "1660cfe8b03358a88245d5d5d30cf2c1d80e9b66b54783daa6cc841754dbc221"

    /**
     * The fragment definition is appended after the operation so the document is self-contained.
     * Each inline fragment picks different fields: only UnlockByCode asks for code, colorbox,
     * createDate and dormantReason, and UnlockByInAppPurchase asks for transactionId but no dates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UnlockActivate(\$unlockId: ID!) { unlockActivate(unlockId: \$unlockId) { __typename ...UnlockFragment } }  fragment UnlockFragment on Unlock { __typename ... on UnlockByCode { allActivated activatedAt code colorbox createDate dormantReason elements { name id elementType } expireDate id } ... on UnlockByInAppPurchase { id transactionId elements { id name elementType } } ... on UnlockDirect { allActivated activatedAt expireDate id elements { id name elementType } } }"

    const val OPERATION_NAME: String = "UnlockActivate"

    override val ADAPTER: Adapter<Data> = UnlockActivateMutation_ResponseAdapter.Data.obj()

    /**
     * Root field for the Mutation type, with its selections taken from the generated
     * UnlockActivateMutationSelections rather than from the document string.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(UnlockActivateMutationSelections.__root)
        .build()
  }
}
