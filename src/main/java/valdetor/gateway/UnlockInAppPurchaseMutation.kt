/*
 * Sends a GraphQL mutation that takes an optional CreateInAppPurchaseInput and returns a list of
 * unlocks, each carrying its __typename and an UnlockFragment. Each instance holds only the
 * variable. The companion holds the operation text, name, response adapter and root field, and
 * every instance shares them. Apollo first calls serializeVariables to write input through the
 * variables adapter, then decodes the response into Data with ADAPTER.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.UnlockInAppPurchaseMutation_ResponseAdapter
import valdetor.gateway.adapter.UnlockInAppPurchaseMutation_VariablesAdapter
import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.type.CreateInAppPurchaseInput

/**
 * With the Optional.Absent default, an instance built with no argument carries no input value at
 * all, which is a different state from Optional.Present(null).
 */
data class UnlockInAppPurchaseMutation(
  val input: Optional<CreateInAppPurchaseInput?> = Optional.Absent,
) : Mutation<UnlockInAppPurchaseMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance and the withDefaultValues flag unchanged, so the variables adapter
    // decides how an Absent input is written.
    UnlockInAppPurchaseMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "ddf22c59648a4202b9d268684154f5051478f9a6b774dd9d5cc1b7813967e253"

    /**
     * Being a getter, the string is rebuilt on each access. Each ${'$'} yields a literal dollar
     * sign, so $input reaches the server as a GraphQL variable instead of being interpolated by
     * Kotlin. The fragment asks for different fields per concrete Unlock type.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UnlockInAppPurchase(${'$'}input: CreateInAppPurchaseInput) { unlockInAppPurchase(input: ${'$'}input) { __typename ...UnlockFragment } }  fragment UnlockFragment on Unlock { __typename ... on UnlockByCode { allActivated activatedAt code colorbox createDate dormantReason elements { name id elementType } expireDate id } ... on UnlockByInAppPurchase { id transactionId elements { id name elementType } } ... on UnlockDirect { allActivated activatedAt expireDate id elements { id name elementType } } }"

    const val OPERATION_NAME: String = "UnlockInAppPurchase"

    override val ADAPTER: Adapter<Data> = UnlockInAppPurchaseMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    ).selections(valdetor.gateway.selections.UnlockInAppPurchaseMutationSelections.__root).build()
  }

  /**
   * Neither the list nor any entry in it is null.
   */
  data class Data(
    val unlockInAppPurchase: List<UnlockInAppPurchase>,
  ) : Mutation.Data

  /**
   * __typename is kept next to the fragment because the fragment's fields depend on which concrete
   * Unlock type was returned.
   */
  data class UnlockInAppPurchase(
    val __typename: String,
    val unlockFragment: UnlockFragment,
  )
}
