/*
 * Describes a GraphQL query that takes a token string and reads back the type of the profile auth
 * action for it. The instance holds only the token, and every override returns a shared companion
 * constant. Because it is a data class, two queries with the same token compare equal. Variables
 * go out through the variables adapter. The reply is parsed by ADAPTER into Data, which wraps a
 * ProfileAuthAction.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAuthActionQuery_ResponseAdapter
import valdetor.gateway.adapter.ProfileAuthActionQuery_VariablesAdapter
import valdetor.gateway.selections.ProfileAuthActionQuerySelections
import valdetor.gateway.type.ProfileAuthActionType

data class ProfileAuthActionQuery(
  val token: String,
) : Query<ProfileAuthActionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ProfileAuthActionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileAuthAction: ProfileAuthAction,
  ) : Query.Data

  /**
   * Holds the nested response object. Only the type field is selected in the document, so it is
   * the only property here.
   */
  data class ProfileAuthAction(
    val type: ProfileAuthActionType,
  )

  companion object  : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "04a638ce2317250086c0bf136d9e98cbcfc5063d7aee015e572fee842752f992"

    val OPERATION_DOCUMENT: String
      get() =
        "query ProfileAuthAction(${'$'}token: String!) { profileAuthAction(token: ${'$'}token) { type } }"

    const val OPERATION_NAME: String = "ProfileAuthAction"

    override val ADAPTER: Adapter<Data> = ProfileAuthActionQuery_ResponseAdapter.Data.obj()

    /**
     * Names the root "data" and types it as the Query root. The selections object supplies the
     * nested profileAuthAction and type fields beneath it.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Query.type
      ).selections(
        ProfileAuthActionQuerySelections.__root
      ).build()
  }
}
