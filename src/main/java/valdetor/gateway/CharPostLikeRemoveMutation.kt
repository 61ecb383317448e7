/*
 * Builds the request for a GraphQL mutation that takes one ID and returns a success flag in
 * charPostLikeRemove. Instances differ only in id. The companion supplies the shared identifier,
 * document, name, response adapter and root field. When sending, the client asks
 * serializeVariables for the variables, then decodes the reply with ADAPTER, whose shape matches
 * the selections in ROOT_FIELD.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostLikeRemoveMutation_ResponseAdapter
import valdetor.gateway.adapter.CharPostLikeRemoveMutation_VariablesAdapter
import valdetor.gateway.selections.CharPostLikeRemoveMutationSelections

data class CharPostLikeRemoveMutation(
  val id: String,
) : Mutation<CharPostLikeRemoveMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CharPostLikeRemoveMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "f56de9b3d37348d5ac50893bef48b6f64a3e38814ba437bd02aa73dd685c3970"

    /**
     * This is a getter, so the string is rebuilt on each read rather than stored. Its text is the
     * same every time.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CharPostLikeRemove(${'$'}id: ID!) { charPostLikeRemove(id: ${'$'}id) { success } }"

    const val OPERATION_NAME: String = "CharPostLikeRemove"

    override val ADAPTER: Adapter<Data> = CharPostLikeRemoveMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    ) 
    .selections(CharPostLikeRemoveMutationSelections.__root)
    .build()
  }

  /**
   * charPostLikeRemove is non-null, so Data cannot represent a reply in which that field is null.
   */
  data class Data(
    val charPostLikeRemove: CharPostLikeRemove,
  ) : Mutation.Data

  data class CharPostLikeRemove(
    val success: Boolean,
  )
}
