/*
 * Defines a GraphQL query with no variables that fetches the charPostsMineLatestByChar list, plus
 * the typed classes its reply is decoded into. As with other Apollo queries, the companion holds
 * the id, name, document, response ADAPTER and ROOT_FIELD, and the instance methods simply return
 * them. The reply becomes Data, a list of entries that each expose their post through
 * CollectionPostFragment.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostsMineLatestByCharQuery_ResponseAdapter
import valdetor.gateway.fragment.CollectionPostFragment
import valdetor.gateway.selections.CharPostsMineLatestByCharQuerySelections

class CharPostsMineLatestByCharQuery : Query<CharPostsMineLatestByCharQuery.Data> {
  /**
   * With no properties, every instance is interchangeable, so equality depends on the class alone
   * and hashCode uses the class too, keeping the two consistent.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object : ExecutableDefinition<Data> {
    public const val OPERATION_ID: String = "1a5d0b75ec28ca3e87285bc20fe1e2169e8d6a150f06fe9e6c78b86297a30af4"

    public const val OPERATION_NAME: String = "CharPostsMineLatestByChar"

    override final val ADAPTER: Adapter<Data> = CharPostsMineLatestByCharQuery_ResponseAdapter.Data.obj()

    override final val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Query.type)
        .selections(CharPostsMineLatestByCharQuerySelections.__root)
        .build()

    // It uses the same three fragment definitions as CharPostsLatestQuery, but the root field
    // takes no arguments and returns a list directly, with no totalCount.
    public val OPERATION_DOCUMENT: String
      get() = "query CharPostsMineLatestByChar { charPostsMineLatestByChar { __typename ...CollectionPostFragment } }  fragment CharCustomPostFragment on CharCustomPost { characterCustomId isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CharPostFragment on CharPost { characterId elementName isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CollectionPostFragment on CharPostCommon { __typename ... on CharCustomPost { __typename ...CharCustomPostFragment } ... on CharPost { __typename ...CharPostFragment } }"
  }

  override final fun id(): String = OPERATION_ID

  override final fun document(): String = OPERATION_DOCUMENT

  override final fun name(): String = OPERATION_NAME

  override final fun adapter(): Adapter<Data> = ADAPTER

  override final fun rootField(): CompiledField = ROOT_FIELD

  /**
   * The body is empty because the operation declares no variables, so nothing is written whatever
   * withDefaultValues is.
   */
  override final fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  data class Data(
    val charPostsMineLatestByChar: List<CharPostsMineLatestByChar>,
  ) : Query.Data

  /**
   * Each list entry pairs __typename with the fragment fields, and the fragment branches on
   * CharCustomPost or CharPost.
   */
  data class CharPostsMineLatestByChar(
    val __typename: String,
    val collectionPostFragment: CollectionPostFragment,
  )
}
