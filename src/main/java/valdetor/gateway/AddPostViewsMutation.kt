/*
 * Describes a GraphQL mutation that sends a list of IDs to charPostViewsAdd and reads back one
 * success flag. The Data and CharPostViewsAdd classes mirror the selection set in the operation
 * document. Variables are written by the variables adapter, and the response is parsed by the
 * response adapter through ADAPTER.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.AddPostViewsMutation_ResponseAdapter
import valdetor.gateway.adapter.AddPostViewsMutation_VariablesAdapter
import valdetor.gateway.selections.AddPostViewsMutationSelections

data class AddPostViewsMutation(
  val ids: List<String>
) : Mutation<AddPostViewsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The variables adapter writes ids as the non-null list variable $ids that the document
    // declares.
    AddPostViewsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val charPostViewsAdd: CharPostViewsAdd
  ) : Mutation.Data

  data class CharPostViewsAdd(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "3330152f17d8d2e291b5b0d6cbb024ce65ab0b97232a285ec4a142158c9e0e9d"

    /**
     * ${'$'} produces a literal dollar sign, so $ids reaches the server text unchanged instead of
     * becoming a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation AddPostViewsMutation(${'$'}ids: [ID!]!) { charPostViewsAdd(ids: ${'$'}ids) { success } }"

    const val OPERATION_NAME: String = "AddPostViewsMutation"

    /**
     * obj() wraps the generated response adapter so that it reads the JSON object into Data.
     */
    override val ADAPTER: Adapter<Data> = AddPostViewsMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    ).selections(AddPostViewsMutationSelections.__root).build()
  }
}
