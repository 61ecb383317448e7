/*
 * Runs a GraphQL mutation that sends one AddCharCustomPostInput and reads back the created post
 * through the CharCustomPostFragment fields. The client takes the id, document text and name from
 * the instance, then calls serializeVariables to write input as JSON variables. It uses adapter()
 * and rootField() to parse the reply into Data, which wraps CharCustomPostAdd. All fixed values
 * sit in the companion object, so every instance shares them and only input differs.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.CharCustomPostAddMutation_ResponseAdapter
import valdetor.gateway.adapter.CharCustomPostAddMutation_VariablesAdapter
import valdetor.gateway.fragment.CharCustomPostFragment
import valdetor.gateway.selections.CharCustomPostAddMutationSelections
import valdetor.gateway.type.AddCharCustomPostInput

import java.io.IOException

data class CharCustomPostAddMutation(
  val input: AddCharCustomPostInput
) : Mutation<CharCustomPostAddMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writing the variables is handed to the generated variables adapter, which reads input from
    // this instance; withDefaultValues is passed on unchanged.
    CharCustomPostAddMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * __typename is kept beside the fragment because the query selects it together with the fragment
   * spread, so the concrete server type of the added post can be read.
   */
  data class CharCustomPostAdd(
    val __typename: String,
    val charCustomPostFragment: CharCustomPostFragment
  )

  data class Data(
    val charCustomPostAdd: CharCustomPostAdd
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "7dfb205ad3e66c1e7d5492894c1936b0ccc969cb4ddbfbf95250df9c83b4f18a"

    /**
     * The operation text declares $input as non-null, matching the non-null input property. The
     * fragment definition follows the operation in the same string because the operation spreads
     * it, and the server needs both to resolve the spread.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CharCustomPostAdd(\$input: AddCharCustomPostInput!) { charCustomPostAdd(input: \$input) { __typename ...CharCustomPostFragment } }  fragment CharCustomPostFragment on CharCustomPost { characterCustomId isLiked likesCount createDate id imageUrl name nameColor profile { name id } updateDate viewedByMe }"

    const val OPERATION_NAME: String = "CharCustomPostAdd"

    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(CharCustomPostAddMutationSelections.__root)
        .build()

    /**
     * The response adapter built here is the one adapter() returns, so Data is parsed the same way
     * for every instance.
     */
    override val ADAPTER: Adapter<Data> = CharCustomPostAddMutation_ResponseAdapter.Data.obj()
  }
}
