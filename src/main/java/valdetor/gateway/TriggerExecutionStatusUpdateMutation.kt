/*
 * Defines one GraphQL mutation that changes a trigger's execution status and returns the trigger's
 * id and new status. Each instance holds only its input. The overrides return constants and
 * adapters from the companion object, so all instances share one document, name, id and response
 * parsing, and Data is filled through ADAPTER.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.TriggerExecutionStatusUpdateMutation_ResponseAdapter
import valdetor.gateway.adapter.TriggerExecutionStatusUpdateMutation_VariablesAdapter
import valdetor.gateway.selections.TriggerExecutionStatusUpdateMutationSelections
import valdetor.gateway.type.TriggerExecutionStatus
import valdetor.gateway.type.TriggerExecutionStatusUpdateInput

data class TriggerExecutionStatusUpdateMutation(
  val input: TriggerExecutionStatusUpdateInput
) : Mutation<TriggerExecutionStatusUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Delegates to the generated variables adapter, which reads this instance's input. The
    // variable it writes must match the $input name declared in OPERATION_DOCUMENT.
    TriggerExecutionStatusUpdateMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Обновляет статус выполнения триггера.
   */
  data class TriggerExecutionStatusUpdate(
    /**
     * Идентификатор триггера.
     */
    val id: String,
    /**
     * Текущий статус выполнения триггера.
     */
    val status: TriggerExecutionStatus
  )

  data class Data(
    /**
     * Обновляет статус выполнения триггера.
     */
    val triggerExecutionStatusUpdate: TriggerExecutionStatusUpdate
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "e8dd134b4058ff44e186d2a04f57de0a63d959ab899316d759f6c5ab19336b42"

    /**
     * The backslash escapes keep $input as literal text rather than a Kotlin string template. The
     * selected fields id and status match the fields of TriggerExecutionStatusUpdate.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation TriggerExecutionStatusUpdate(\$input: TriggerExecutionStatusUpdateInput!) { triggerExecutionStatusUpdate(input: \$input) { id status } }"

    const val OPERATION_NAME: String = "TriggerExecutionStatusUpdate"

    override val ADAPTER: Adapter<Data> =
        TriggerExecutionStatusUpdateMutation_ResponseAdapter.Data.obj()

    /**
     * Root field named data of the schema's Mutation type. Its selections come from the generated
     * selections object rather than from parsing the document string.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(TriggerExecutionStatusUpdateMutationSelections.__root)
        .build()
  }
}
