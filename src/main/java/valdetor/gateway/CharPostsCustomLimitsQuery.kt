/*
 * Defines a GraphQL query with no variables that reads three integer post limits for the current
 * profile. Each Query method on the instance returns a constant from the companion object, so all
 * instances behave the same. The companion holds the operation id, text and name. It also holds
 * the adapter that parses the response JSON into Data and the compiled root field describing the
 * selection set.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostsCustomLimitsQuery_ResponseAdapter
import valdetor.gateway.selections.CharPostsCustomLimitsQuerySelections

class CharPostsCustomLimitsQuery : Query<CharPostsCustomLimitsQuery.Data> {
  /**
   * With no variables there is no per-instance state, so any two instances of this class are
   * equal; hashCode uses the class hash to stay consistent with that.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the operation declares no variables, so nothing is written to the
   * writer.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  public override fun adapter(): Adapter<Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * All three counts are non-null Int, matching the three fields selected in the operation text,
   * so the response cannot carry a missing value for them.
   */
  public data class CharPostsCustomLimits(
    public val maxPostPerCharacterPerProfile: Int,
    public val maxPostsPerProfile: Int,
    public val myCurrentPosts: Int,
  )

  public data class Data(
    public val charPostsCustomLimits: CharPostsCustomLimits,
  ) : Query.Data

  public companion object : ExecutableDefinition<Data> {
    /**
     * id() returns this fixed string to identify the operation alongside its text.
     */
    public const val OPERATION_ID: String =
        "7daec6689e7c6096ad1a571f4bdfd1e62c5eeaa70be7a302574799a1ad7a8f4d"

    /**
     * The field names in this text must match the CharPostsCustomLimits properties the response
     * adapter fills.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query CharPostsCustomLimits { charPostsCustomLimits { maxPostPerCharacterPerProfile maxPostsPerProfile myCurrentPosts } }"

    public const val OPERATION_NAME: String = "CharPostsCustomLimits"

    public override val ADAPTER: Adapter<Data> = CharPostsCustomLimitsQuery_ResponseAdapter.Data.obj()

    /**
     * The root is named "data" on the schema Query type, with its child fields taken from the
     * generated selections object.
     */
    public override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Query.type).selections(CharPostsCustomLimitsQuerySelections.__root).build()
  }
}
