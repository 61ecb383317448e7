/*
 * Holds a GraphQL mutation that takes one ID and reports through charPostRemove whether it
 * succeeded. The constructor value feeds serializeVariables, which hands the whole instance to the
 * variables adapter. ADAPTER decodes the reply into Data. All the fixed parts live in the
 * companion and are shared by every instance.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostRemoveMutation_ResponseAdapter
import valdetor.gateway.adapter.CharPostRemoveMutation_VariablesAdapter
import valdetor.gateway.selections.CharPostRemoveMutationSelections

/**
 * As a data class, two requests with the same ID are equal.
 */
data class CharPostRemoveMutation(
  val charPostRemoveId: String,
) : Mutation<CharPostRemoveMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CharPostRemoveMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "f9d27a97c80b54917be471aee1d34a09b2793e3f3d3c8b7cd07974ca0f2e0b7a"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation CharPostRemove(${'$'}charPostRemoveId: ID!) { charPostRemove(id: ${'$'}charPostRemoveId) { success } }"

    const val OPERATION_NAME: String = "CharPostRemove"

    override val ADAPTER: Adapter<Data> = CharPostRemoveMutation_ResponseAdapter.Data.obj()

    /**
     * The root is named data and typed as the schema's Mutation type. Its selections describe the
     * same shape that ADAPTER reads.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    ) 
    .selections(CharPostRemoveMutationSelections.__root)
    .build()
  }

  data class Data(
    val charPostRemove: CharPostRemove,
  ) : Mutation.Data

  data class CharPostRemove(
    val success: Boolean,
  )
}
