/*
 * Defines a GraphQL query for the latest character posts, with optional skip and take paging
 * values, and the typed classes its reply is decoded into. Apollo gets the operation's identity
 * from id(), document() and name(), writes skip and take through serializeVariables, and parses
 * the JSON reply with ADAPTER, starting at ROOT_FIELD. The decoded Data holds a total count and a
 * list of items, each with per-character counts and one latest post read through
 * CollectionPostFragment. The companion holds these shared values once for every instance.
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

import valdetor.gateway.adapter.CharPostsLatestQuery_ResponseAdapter
import valdetor.gateway.adapter.CharPostsLatestQuery_VariablesAdapter
import valdetor.gateway.fragment.CollectionPostFragment
import valdetor.gateway.selections.CharPostsLatestQuerySelections

/**
 * Optional.Absent is the default for both paging values and is distinct from Present(null); as a
 * data class, two queries with equal skip and take compare equal.
 */
data class CharPostsLatestQuery(
  val skip: Optional<Int?> = Optional.Absent,
  val take: Optional<Int?> = Optional.Absent,
) : Query<CharPostsLatestQuery.Data> {
  companion object : ExecutableDefinition<Data> {
    public const val OPERATION_ID: String = "03b1e950ea66e63718e6d7b88140d0acb1e43c088fdb9735f04e43a364ef33f1"

    public const val OPERATION_NAME: String = "CharPostsLatest"

    override final val ADAPTER: Adapter<Data> = CharPostsLatestQuery_ResponseAdapter.Data.obj()

    override final val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Query.type)
        .selections(CharPostsLatestQuerySelections.__root)
        .build()

    /**
     * The document is rebuilt on each read, and ${'$'} yields a literal dollar sign because a bare
     * $ would start a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query CharPostsLatest(${'$'}skip: Int, ${'$'}take: Int) { charPostsLatest(skip: ${'$'}skip, take: ${'$'}take) { totalCount items { characterId postCount unreadCount latestPost { __typename ...CollectionPostFragment } } } }  fragment CharCustomPostFragment on CharCustomPost { characterCustomId isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CharPostFragment on CharPost { characterId elementName isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CollectionPostFragment on CharPostCommon { __typename ... on CharCustomPost { __typename ...CharCustomPostFragment } ... on CharPost { __typename ...CharPostFragment } }"
  }

  override final fun id(): String = OPERATION_ID

  override final fun document(): String = OPERATION_DOCUMENT

  override final fun name(): String = OPERATION_NAME

  override final fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the variables adapter, passing this query so it can read skip and take.
    CharPostsLatestQuery_VariablesAdapter.serializeVariables(writer,
        this,
        customScalarAdapters,
        withDefaultValues)
  }

  override final fun adapter(): Adapter<Data> = ADAPTER

  override final fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val charPostsLatest: CharPostsLatest,
  ) : Query.Data

  data class CharPostsLatest(
    val totalCount: Int,
    val items: List<Item>,
  )

  data class Item(
    val characterId: String,
    val postCount: Int,
    val unreadCount: Int,
    val latestPost: LatestPost,
  )

  /**
   * __typename tells which concrete post type arrived, and the fragment carries the fields
   * whichever branch matched.
   */
  data class LatestPost(
    val __typename: String,
    val collectionPostFragment: CollectionPostFragment,
  )
}
