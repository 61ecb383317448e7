/*
 * Builds a GraphQL mutation that sends one ID and reads back a success flag. A caller creates it
 * with the ID. The client then calls serializeVariables to write that ID, sends the document
 * string, and decodes the reply through ADAPTER into Data and CharPostLikeAdd. The companion holds
 * all the fixed parts, so every instance shares the same identifier, document, name, adapter and
 * root field.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostLikeAddMutation_ResponseAdapter
import valdetor.gateway.adapter.CharPostLikeAddMutation_VariablesAdapter
import valdetor.gateway.selections.CharPostLikeAddMutationSelections

data class CharPostLikeAddMutation(
  val id: String,
) : Mutation<CharPostLikeAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter reads id from it. The document declares the variable as
    // ID!, so a value must be present.
    CharPostLikeAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "900a365cedb294061964f22c58e1b772407fb1806a6bb830a3f765f52ef94ab0"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation CharPostLikeAdd(${'$'}id: ID!) { charPostLikeAdd(id: ${'$'}id) { success } }"

    const val OPERATION_NAME: String = "CharPostLikeAdd"

    override val ADAPTER: Adapter<Data> = CharPostLikeAddMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    ) 
    .selections(CharPostLikeAddMutationSelections.__root)
    .build()
  }

  data class Data(
    val charPostLikeAdd: CharPostLikeAdd,
  ) : Mutation.Data

  data class CharPostLikeAdd(
    val success: Boolean,
  )
}
