/*
 * Defines a GraphQL mutation that sends one PendingCodeScanConsumeInput and gets back a list of
 * entries, each with a requested code, a URL path and an optional code parameter. The Apollo
 * client calls serializeVariables to write the input as JSON, sends the document text or its id,
 * and decodes the reply through ADAPTER into Data. ROOT_FIELD describes the selection tree under
 * the response's data object. The operation constants live in the companion, so every instance
 * shares them and only the input differs.
 */
package valdetor.redirect

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.redirect.adapter.PendingCodeScanConsumeMutation_ResponseAdapter
import valdetor.redirect.adapter.PendingCodeScanConsumeMutation_VariablesAdapter
import valdetor.redirect.selections.PendingCodeScanConsumeMutationSelections
import valdetor.redirect.type.PendingCodeScanConsumeInput

data class PendingCodeScanConsumeMutation(
  val input: PendingCodeScanConsumeInput
) : Mutation<PendingCodeScanConsumeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole instance to the variables adapter, which reads the input property from it
    // when writing the variables object.
    PendingCodeScanConsumeMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "769ae7d678a4f0e45c29b1fa0576814c75d6fee56bc65b7b6266c165576a1aca"

    /**
     * The getter builds the string again on each read; ${'$'} gives a literal dollar sign, so
     * $input stays a GraphQL variable instead of becoming a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PendingCodeScanConsume(${'$'}input: PendingCodeScanConsumeInput!) { pendingCodeScanConsume(input: ${'$'}input) { codeParam requestedCode urlPath } }"

    const val OPERATION_NAME: String = "PendingCodeScanConsume"

    override val ADAPTER: Adapter<Data> = PendingCodeScanConsumeMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.redirect.type.Mutation.type
    ).selections(PendingCodeScanConsumeMutationSelections.get__root()).build()
  }

  data class Data(
    val pendingCodeScanConsume: List<PendingCodeScanConsume>,
  ) : Mutation.Data

  /**
   * Only codeParam may be null; requestedCode and urlPath are non-null in every list entry.
   */
  data class PendingCodeScanConsume(
    val codeParam: String?,
    val requestedCode: String,
    val urlPath: String,
  )
}
