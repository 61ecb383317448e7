/*
 * Defines a GraphQL query that asks whether a version string is supported for a given app, and
 * exposes the typed result. Each instance carries the two variables, and serializeVariables hands
 * them to the variables adapter. The id, document and name come from companion constants that
 * every instance shares. Responses are parsed through ADAPTER into Data, and ROOT_FIELD describes
 * the selection tree under the top-level data object.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.IsSupportedStatusQuery_ResponseAdapter
import valdetor.gateway.adapter.IsSupportedStatusQuery_VariablesAdapter
import valdetor.gateway.selections.IsSupportedStatusQuerySelections
import valdetor.gateway.type.PlatformVersionApp
import valdetor.gateway.type.SupportedVersion

import java.io.IOException

/**
 * As a data class, two queries compare equal and hash alike exactly when both app and version are
 * equal.
 */
data class IsSupportedStatusQuery(
  val app: PlatformVersionApp,
  val version: String
) : Query<IsSupportedStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this query to the variables adapter so it can read app and version; withDefaultValues
    // is forwarded unchanged.
    IsSupportedStatusQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD
  data class Data(
    val isSupportedStatus: IsSupportedStatus
  ) : Query.Data

  /**
   * Holds the single status field selected under isSupportedStatus, typed as SupportedVersion.
   */
  data class IsSupportedStatus(
    val status: SupportedVersion
  )

  companion object : ExecutableDefinition<Data> {
    /**
     * id() returns this fixed value for every instance, whatever its variables.
     */
    const val OPERATION_ID: String =
        "a035f20d95df0ada3339c1ad3a4dc3299b8350e608d3075a39056a534c297c8f"

    val OPERATION_DOCUMENT: String
      get() = "query IsSupportedStatus(\$app: PlatformVersionApp!, \$version: String!) { isSupportedStatus(app: \$app, version: \$version) { status } }"

    const val OPERATION_NAME: String = "IsSupportedStatus"

    /**
     * obj() wraps the Data response adapter so that it reads a JSON object into Data.
     */
    override val ADAPTER: Adapter<Data> = IsSupportedStatusQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Query.type)
        .selections(IsSupportedStatusQuerySelections.__root).build()
  }
}
