/*
 * Defines a GraphQL mutation that sends one ID and reads back whether the kick succeeded. An
 * instance carries only that ID. serializeVariables hands the ID to the variables adapter, and the
 * response adapter parses the reply into Data holding the success flag. The identifier, document
 * text, name, adapter and root field live in the companion, so every instance returns the same
 * values and only the ID differs between them.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ClaygroundUserKickMutation_ResponseAdapter
import valdetor.gateway.adapter.ClaygroundUserKickMutation_VariablesAdapter
import valdetor.gateway.selections.ClaygroundUserKickMutationSelections

data class ClaygroundUserKickMutation(
  val claygroundUserKickId: String,
) : Mutation<ClaygroundUserKickMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing goes through the generated adapter so the JSON key matches the $claygroundUserKickId
    // variable declared in OPERATION_DOCUMENT.
    ClaygroundUserKickMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val claygroundUserKick: ClaygroundUserKick,
  ) : Mutation.Data

  data class ClaygroundUserKick(
    val success: Boolean,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "bb20ccd3154f5ff192b8dd96e7ec03dcc0fc6f674a599c9061b3b12c6fc290cd"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation ClaygroundUserKick(${'$'}claygroundUserKickId: ID!) { claygroundUserKick(id: ${'$'}claygroundUserKickId) { success } }"

    const val OPERATION_NAME: String = "ClaygroundUserKick"

    override val ADAPTER: Adapter<Data> = ClaygroundUserKickMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(ClaygroundUserKickMutationSelections.__root)
        .build()
  }
}
