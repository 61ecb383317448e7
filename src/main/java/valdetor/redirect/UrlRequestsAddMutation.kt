/*
 * Defines a GraphQL mutation that submits one UrlRequestAddInput and reads back a single success
 * flag. Writing the input is handed to the variables adapter, and parsing the reply is handed to
 * ADAPTER. The document, name and id are constants in the companion and shared by every instance,
 * so two instances with equal input are equal as data classes.
 */
package valdetor.redirect

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.redirect.adapter.UrlRequestsAddMutation_ResponseAdapter
import valdetor.redirect.adapter.UrlRequestsAddMutation_VariablesAdapter
import valdetor.redirect.selections.UrlRequestsAddMutationSelections
import valdetor.redirect.type.UrlRequestAddInput

data class UrlRequestsAddMutation(
  val input: UrlRequestAddInput
) : Mutation<UrlRequestsAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed on unchanged, so the adapter alone decides whether fields with
    // default values are written.
    UrlRequestsAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "8aa41a1156b8fb3877bd5dcc52c8b4b9c5fc9531a8fb758c6088c9f385302352"

    val OPERATION_DOCUMENT: String
      get() = "mutation UrlRequestsAdd(${'$'}input: UrlRequestAddInput!) { urlRequestsAdd(input: ${'$'}input) { success } }"

    const val OPERATION_NAME: String = "UrlRequestsAdd"

    override val ADAPTER: Adapter<Data> = UrlRequestsAddMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.redirect.type.Mutation.type
    ).selections(UrlRequestsAddMutationSelections.get__root()).build()
  }

  /**
   * urlRequestsAdd is non-nullable, so a Data value always holds a result object and callers can
   * read success directly.
   */
  data class Data(
    val urlRequestsAdd: UrlRequestsAdd,
  ) : Mutation.Data

  data class UrlRequestsAdd(
    val success: Boolean,
  )
}
