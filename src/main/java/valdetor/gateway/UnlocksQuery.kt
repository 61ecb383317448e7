/*
 * Describes the Unlocks GraphQL query for the Apollo runtime. The companion holds the operation
 * text, name, identifier, response adapter and root field, and the instance methods return those
 * shared values. ADAPTER parses a response into Data, whose unlocks list pairs each item's
 * __typename with an UnlockFragment carrying the fields selected for that concrete type.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.UnlocksQuery_ResponseAdapter
import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.selections.UnlocksQuerySelections

class UnlocksQuery : Query<UnlocksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * The query declares no variables, so nothing is written to the writer regardless of
   * withDefaultValues.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * With no variables, every instance stands for the same request, so any two UnlocksQuery objects
   * are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "2a30f53fbe6cf024869b92be87548028065ba4894d0167f0da20b16ca9f175ac"

    // The fragment chooses fields per concrete type. For example, an UnlockDirect item brings
    // allActivated, activatedAt, expireDate, id and elements, while UnlockByInAppPurchase brings
    // id, transactionId and elements with no dates.
    val OPERATION_DOCUMENT: String
      get() =
          "query Unlocks { unlocks { __typename ...UnlockFragment } }  fragment UnlockFragment on Unlock { __typename ... on UnlockByCode { allActivated activatedAt code colorbox createDate dormantReason elements { name id elementType } expireDate id } ... on UnlockByInAppPurchase { id transactionId elements { id name elementType } } ... on UnlockDirect { allActivated activatedAt expireDate id elements { id name elementType } } }"

    const val OPERATION_NAME: String = "Unlocks"

    // obj() wraps the Data adapter so that reading opens and closes the response's JSON object
    // around its field loop.
    override val ADAPTER: Adapter<Data> = UnlocksQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Query.type
    ).selections(UnlocksQuerySelections.__root).build()
  }

  data class Data(
    val unlocks: List<Unlock>,
  ) : Query.Data

  data class Unlock(
    val __typename: String,
    val unlockFragment: UnlockFragment,
  )
}
