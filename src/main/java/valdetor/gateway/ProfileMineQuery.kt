/*
 * Describes a GraphQL query without variables that fetches only the id of the profile returned by
 * profileMine. The client reads the id, text and name from the companion constants, writes no
 * variables, and parses the response through ADAPTER into Data, which holds one non-null
 * ProfileMine.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileMineQuery_ResponseAdapter
import valdetor.gateway.selections.ProfileMineQuerySelections

class ProfileMineQuery : Query<ProfileMineQuery.Data> {
  /**
   * With no properties to compare, every ProfileMineQuery equals any other instance, and all
   * instances share the class's hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this@ProfileMineQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  data class Data(
    val profileMine: ProfileMine,
  ) : Query.Data

  data class ProfileMine(
    val id: String,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "e4d2d569a5993340c7f7d1a0a866221595042f611e03790ad14317089ba00da3"

    /**
     * Selecting only id keeps this text in step with ProfileMine, which has no other field.
     */
    val OPERATION_DOCUMENT: String = "query ProfileMine { profileMine { id } }"

    const val OPERATION_NAME: String = "ProfileMine"

    override val ADAPTER: Adapter<Data> = ProfileMineQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Query.type)
        .selections(ProfileMineQuerySelections.__root).build()
  }
}
