/*
 * Defines a GraphQL query that lists collection posts for a character, optionally filtered by
 * character id and element name. serializeVariables hands the two variables to a separate
 * variables adapter, and the response adapter in the companion parses the reply into Data. Each
 * list item carries its __typename with a CollectionPostFragment. That fragment branches on the
 * concrete type, CharCustomPost or CharPost, so one list can mix both kinds. The companion also
 * keeps the operation id, text, name and compiled root field.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostsFromFamilyQuery_ResponseAdapter
import valdetor.gateway.adapter.CharPostsFromFamilyQuery_VariablesAdapter
import valdetor.gateway.fragment.CollectionPostFragment
import valdetor.gateway.selections.CharPostsFromFamilyQuerySelections

/**
 * Both variables default to Optional.Absent, which in Apollo leaves the variable out, whereas
 * Optional.Present(null) sends an explicit null. As a data class, two queries are equal only when
 * both variables match.
 */
data class CharPostsFromFamilyQuery(
  val characterId: Optional<String?> = Optional.Absent,
  val elementName: Optional<String?> = Optional.Absent,
) : Query<CharPostsFromFamilyQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Writing is delegated to the variables adapter, which receives this query and the
    // withDefaultValues flag unchanged.
    CharPostsFromFamilyQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * __typename is kept next to the fragment because the fragment picks its CharCustomPost or
   * CharPost branch from it.
   */
  public data class CharPostsFromFamily(
    public val __typename: String,
    public val collectionPostFragment: CollectionPostFragment,
  )

  /**
   * The list itself is non-null, so an empty result arrives as an empty list.
   */
  public data class Data(
    public val charPostsFromFamily: List<CharPostsFromFamily>,
  ) : Query.Data

  public companion object : ExecutableDefinition<Data> {
    public const val OPERATION_ID: String =
        "1cb46dfafcff2295de3d463143c480e975dfd3e4e5c64b0b1788807776153a48"

    /**
     * The \$ escapes stop Kotlin from reading the variables as string templates.
     * CharCustomPostFragment selects characterCustomId, while CharPostFragment selects characterId
     * and elementName instead. Both fragments otherwise share like, date, image, name and profile
     * fields.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query CharPostsFromFamily(\$characterId: ID, \$elementName: String) { charPostsFromFamily(characterId: \$characterId, elementName: \$elementName) { __typename ...CollectionPostFragment } }  fragment CharCustomPostFragment on CharCustomPost { characterCustomId isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CharPostFragment on CharPost { characterId elementName isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CollectionPostFragment on CharPostCommon { __typename ... on CharCustomPost { __typename ...CharCustomPostFragment } ... on CharPost { __typename ...CharPostFragment } }"

    public const val OPERATION_NAME: String = "CharPostsFromFamily"

    /**
     * This parser builds Data, including each item's CollectionPostFragment, from the response
     * JSON.
     */
    public override val ADAPTER: Adapter<Data> = CharPostsFromFamilyQuery_ResponseAdapter.Data.obj()

    /**
     * The root is named "data" on the schema Query type, with its selections taken from the
     * generated selections object.
     */
    public override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Query.type).selections(CharPostsFromFamilyQuerySelections.__root).build()
  }
}
