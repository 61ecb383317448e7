/*
 * Defines a GraphQL mutation that sends a CreateUnlockByCode input to the unlockByCodeV2 field and
 * reads the resulting unlock back through the shared UnlockFragment. The instance carries only the
 * input, while the companion holds the fixed name, id, document text, response adapter and root
 * field that every override returns unchanged. Outgoing variables are written by handing this
 * instance to the variables adapter. The reply is parsed by ADAPTER into Data.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.UnlockByCodeMutation_ResponseAdapter
import valdetor.gateway.adapter.UnlockByCodeMutation_VariablesAdapter
import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.selections.UnlockByCodeMutationSelections
import valdetor.gateway.type.CreateUnlockByCode

data class UnlockByCodeMutation(
  val input: CreateUnlockByCode,
) : Mutation<UnlockByCodeMutation.Data> {
  companion object : ExecutableDefinition<Data> {
    const val OPERATION_NAME: String = "UnlockByCode"

    const val OPERATION_ID: String =
        "4776e037415d0832bb2184a1c67a1605622841a0a16233a858963df707163956"

    /**
     * ${'$'} emits a literal dollar sign, so $input stays a GraphQL variable instead of Kotlin
     * interpolation; the fragment picks different fields for each Unlock subtype.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UnlockByCode(${'$'}input: CreateUnlockByCode!) { unlockByCodeV2(input: ${'$'}input) { __typename ...UnlockFragment } }  fragment UnlockFragment on Unlock { __typename ... on UnlockByCode { allActivated activatedAt code colorbox createDate dormantReason elements { name id elementType } expireDate id } ... on UnlockByInAppPurchase { id transactionId elements { id name elementType } } ... on UnlockDirect { allActivated activatedAt expireDate id elements { id name elementType } } }"

    override val ADAPTER: Adapter<Data> = UnlockByCodeMutation_ResponseAdapter.Data.obj()

    /**
     * Root selection tree of the Mutation type, named "data" to match the response's top-level
     * key.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    )
      .selections(UnlockByCodeMutationSelections.__root)
      .build()
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passing this lets the adapter read input; withDefaultValues is forwarded unchanged.
    UnlockByCodeMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val unlockByCodeV2: UnlockByCodeV2,
  ) : Mutation.Data

  /**
   * __typename names which Unlock subtype the server returned, and that decides which fragment
   * branch was filled.
   */
  data class UnlockByCodeV2(
    val __typename: String,
    val unlockFragment: UnlockFragment,
  )
}
