/*
 * Describes the ImagesPresignedUrls GraphQL mutation: a list of PresignedUrl inputs goes out, and
 * for each result the server returns fields, fileUrl and uploadUrl. An instance carries only the
 * variables. serializeVariables hands them to the variables adapter, and adapter() returns the
 * shared response adapter that turns the "data" object into Data. The id, name, document text and
 * root field live in the companion object, so every instance returns the same values.
 */
package valdetor.files

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.files.adapter.ImagesPresignedUrlsMutation_ResponseAdapter
import valdetor.files.adapter.ImagesPresignedUrlsMutation_VariablesAdapter
import valdetor.files.selections.ImagesPresignedUrlsMutationSelections
import valdetor.files.type.PresignedUrl

public data class ImagesPresignedUrlsMutation(
  public val files: List<PresignedUrl>,
) : Mutation<ImagesPresignedUrlsMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ImagesPresignedUrlsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  public companion object : ExecutableDefinition<Data> {
    public const val OPERATION_ID: String =
        "0057739b1e8a5842d0ad7111fda0d37894816c76d8876c569dd8327efdb68a58"

    public const val OPERATION_NAME: String = "ImagesPresignedUrls"

    public override val ADAPTER: Adapter<Data> =
        ImagesPresignedUrlsMutation_ResponseAdapter.Data.obj()

    public override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(name = "data", type = valdetor.files.type.Mutation.type)
            .selections(ImagesPresignedUrlsMutationSelections.__root).build()

    /**
     * The ${'$'} form puts a literal dollar sign in the text, so $files stays a GraphQL variable
     * instead of being read as Kotlin string interpolation.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation ImagesPresignedUrls(${'$'}files: [PresignedUrl!]!) { imagesPresignedUrls(files: ${'$'}files) { fields fileUrl uploadUrl } }"
  }

  public data class Data(
    public val imagesPresignedUrls: List<ImagesPresignedUrl>,
  ) : Mutation.Data

  /**
   * fields is typed Any because it is parsed with AnyAdapter. The response adapter fails rather
   * than leave any of these three values null.
   */
  public data class ImagesPresignedUrl(
    public val fields: Any,
    public val fileUrl: String,
    public val uploadUrl: String,
  )
}
