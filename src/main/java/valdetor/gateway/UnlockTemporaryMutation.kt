/*
 * Sends a GraphQL mutation that needs a CreateUnlockTempDto and returns a single unlock. Only the
 * UnlockDirect fields of that unlock are read, into onUnlockDirect. The flow matches the other
 * mutations here: serializeVariables writes input through the variables adapter, and the
 * companion's ADAPTER decodes the response into Data.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.UnlockTemporaryMutation_ResponseAdapter
import valdetor.gateway.adapter.UnlockTemporaryMutation_VariablesAdapter
import valdetor.gateway.type.CreateUnlockTempDto
import valdetor.gateway.type.ElementType

/**
 * input has no default and is not Optional, matching the non-null CreateUnlockTempDto! declared in
 * the document.
 */
data class UnlockTemporaryMutation(
  val input: CreateUnlockTempDto,
) : Mutation<UnlockTemporaryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UnlockTemporaryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "31ae3a810146ed753fa98b05b8a61eb93dd554341c1837a60fd5e045a1941764"

    /**
     * Only the inline fragment on UnlockDirect selects fields, so for any other returned type the
     * response carries only __typename.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UnlockTemporary(${'$'}input: CreateUnlockTempDto!) { unlockTemporary(input: ${'$'}input) { __typename ... on UnlockDirect { feedbackUrl elements { name elementType } expireDate allActivated } } }"

    const val OPERATION_NAME: String = "UnlockTemporary"

    override val ADAPTER: Adapter<Data> = UnlockTemporaryMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    ).selections(valdetor.gateway.selections.UnlockTemporaryMutationSelections.__root).build()
  }

  /**
   * The deprecation message carries over to Kotlin, which flags every use of unlockTemporary as
   * deprecated.
   */
  data class Data(
    @Deprecated(
        message = "Use V2 that returns UnlockTemp",
    )
    val unlockTemporary: UnlockTemporary,
  ) : Mutation.Data

  /**
   * onUnlockDirect is nullable because it is filled only when the returned type matches
   * UnlockDirect.
   */
  data class UnlockTemporary(
    val __typename: String,
    val onUnlockDirect: OnUnlockDirect?,
  )

  /**
   * expireDate is typed Any?, so callers must check its runtime type before using it as a date.
   */
  data class OnUnlockDirect(
    val feedbackUrl: String,
    val elements: List<Element>,
    val expireDate: Any?,
    val allActivated: Boolean,
  )

  /**
   * Holds only name and elementType because the document selects no id for elements here.
   */
  data class Element(
    val name: String,
    val elementType: ElementType,
  )
}
