/*
 * Describes a GraphQL mutation that sends one DeviceHistoryInput and reads back a single success
 * flag. The client calls serializeVariables to write the input through the variables adapter. It
 * uses ADAPTER and ROOT_FIELD to parse the reply into Data. The instance methods return companion
 * constants, so every instance shares the same id, name, document and adapter, and only input
 * differs between them.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.DeviceHistoryAddMutation_ResponseAdapter
import valdetor.gateway.adapter.DeviceHistoryAddMutation_VariablesAdapter
import valdetor.gateway.selections.DeviceHistoryAddMutationSelections
import valdetor.gateway.type.DeviceHistoryInput

data class DeviceHistoryAddMutation(
  val input: DeviceHistoryInput,
) : Mutation<DeviceHistoryAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read input, and forwards withDefaultValues unchanged.
    DeviceHistoryAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "e208647ad35e24017ced54176b7b23c33c9e02eb663665cb7134cd028501c501"

    const val OPERATION_NAME: String = "DeviceHistoryAdd"

    val OPERATION_DOCUMENT: String
      /**
       * The backslash keeps $input as a GraphQL variable instead of a Kotlin string template.
       */
      inline get() = "mutation DeviceHistoryAdd(\$input: DeviceHistoryInput!) { deviceHistoryAdd(input: \$input) { success } }"

    override val ADAPTER: Adapter<Data> = DeviceHistoryAddMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema's Mutation, so the selection tree
     * starts at the response's top-level object.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(name = "data", type = valdetor.gateway.type.Mutation.type)
            .selections(DeviceHistoryAddMutationSelections.__root)
            .build()
  }

  data class Data(
    val deviceHistoryAdd: DeviceHistoryAdd,
  ) : Mutation.Data

  /**
   * success is a non-null Boolean, so the parsed result always holds true or false.
   */
  data class DeviceHistoryAdd(
    val success: Boolean,
  )
}
