/*
 * Runs a mutation that submits an AddCharPostInput and gets back isLastPostInSet plus the added
 * post, which the query lets be either a CharCustomPost or a CharPost. The parsed reply nests
 * Data, then CharPostAdd, then CharPost, which holds __typename and CollectionPostFragment. The
 * response adapter from the companion fills this whole chain. The client calls id(), document(),
 * name() and serializeVariables on the instance, and only input varies between instances.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharPostAddMutation_ResponseAdapter
import valdetor.gateway.adapter.CharPostAddMutation_VariablesAdapter
import valdetor.gateway.fragment.CollectionPostFragment
import valdetor.gateway.selections.CharPostAddMutationSelections
import valdetor.gateway.type.AddCharPostInput

import java.io.IOException

data class CharPostAddMutation(
  val input: AddCharPostInput
) : Mutation<CharPostAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CharPostAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class CharPostAdd(
    val isLastPostInSet: Boolean,
    val charPost: CharPost
  )

  data class Data(
    val charPostAdd: CharPostAdd
  ) : Mutation.Data

  /**
   * __typename is selected at this level and inside each inline branch, so the reply shows whether
   * the server matched the CharCustomPost branch or the CharPost branch of CollectionPostFragment.
   */
  data class CharPost(
    val __typename: String,
    val collectionPostFragment: CollectionPostFragment
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "39584c7f9531f6c687f3574dcc5abec0f2e490a4136fba3dbc4e37632a0a8a3e"

    /**
     * The document carries all three fragment definitions because CollectionPostFragment spreads
     * the other two. Leaving any one out would make the document refer to a fragment it never
     * defines.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CharPostAdd(\$input: AddCharPostInput!) { charPostAdd(input: \$input) { isLastPostInSet charPost { __typename ...CollectionPostFragment } } }  fragment CharCustomPostFragment on CharCustomPost { characterCustomId isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CharPostFragment on CharPost { characterId elementName isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }  fragment CollectionPostFragment on CharPostCommon { __typename ... on CharCustomPost { __typename ...CharCustomPostFragment } ... on CharPost { __typename ...CharPostFragment } }"

    const val OPERATION_NAME: String = "CharPostAdd"

    /**
     * The root field is named "data" on the Mutation type and carries the generated selection set,
     * which describes the nested charPostAdd and charPost fields for reading the reply.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(CharPostAddMutationSelections.__root)
        .build()

    override val ADAPTER: Adapter<Data> = CharPostAddMutation_ResponseAdapter.Data.obj()
  }
}
