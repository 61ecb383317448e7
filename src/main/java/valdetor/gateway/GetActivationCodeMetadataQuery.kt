/*
 * Describes a GraphQL query that sends one activation code and reads back that code's activation
 * range and expiry date. The instance carries only the code, which goes out through the variables
 * adapter, while replies are read through the shared ADAPTER into Data and CodeMetadata. Every
 * other method returns a companion value, so instances differ only in code.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.GetActivationCodeMetadataQuery_ResponseAdapter
import valdetor.gateway.adapter.GetActivationCodeMetadataQuery_VariablesAdapter
import valdetor.gateway.selections.GetActivationCodeMetadataQuerySelections
import valdetor.gateway.type.ActivationRange

data class GetActivationCodeMetadataQuery(
  val code: String
) : Query<GetActivationCodeMetadataQuery.Data> {
  data class Data(
    val codeMetadata: CodeMetadata
  ) : Query.Data

  /**
   * activationRange is declared non-null, while expireDate is typed Any? and may be null, so
   * callers must check what the response adapter produced.
   */
  data class CodeMetadata(
    val activationRange: ActivationRange,
    val expireDate: Any?
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this so the adapter can read code, and forwards withDefaultValues unchanged.
    GetActivationCodeMetadataQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "be602ac465dee02240c55adb89e450f27c20fab54d7f9a659934cbf7b5a234ec"

    /**
     * This is a getter, so the text is rebuilt on each read, and the escaped \$ stops Kotlin
     * interpolation so that $code stays a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetActivationCodeMetadata(\$code: String!) { codeMetadata(code: \$code) { activationRange expireDate } }"

    const val OPERATION_NAME: String = "GetActivationCodeMetadata"

    override val ADAPTER: Adapter<Data> = GetActivationCodeMetadataQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Query.type
    )
    .selections(GetActivationCodeMetadataQuerySelections.__root)
    .build()
  }
}
