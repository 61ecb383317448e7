/*
 * Describes a paginated GraphQL query for elements as an Apollo Kotlin operation. The optional
 * first and after variables are written out by the variables adapter. Responses are read by the
 * response adapter into the nested data classes below. Each node carries its __typename and one
 * field per inline fragment. pageInfo gives the cursor and flag needed to ask for the next page.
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

import valdetor.gateway.adapter.ElementsQuery_ResponseAdapter
import valdetor.gateway.adapter.ElementsQuery_VariablesAdapter
import valdetor.gateway.selections.ElementsQuerySelections

/**
 * Absent leaves a variable out of the request entirely, while Optional.Present(null) sends an
 * explicit null, so the defaults send neither variable.
 */
@Suppress("unchecked_cast")
data class ElementsQuery(
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent
) : Query<ElementsQuery.Data> {
  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed straight through, so this class adds no variable logic of its
    // own.
    ElementsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val elements: Elements
  ) : Query.Data

  data class Elements(
    val nodes: List<Node?>,
    val pageInfo: PageInfo
  )

  /**
   * Which fragment field is filled follows the node's __typename, so a type matching neither
   * fragment leaves both null.
   */
  data class Node(
    val __typename: String,
    val onElementClayset: OnElementClayset?,
    val onElementCharacter: OnElementCharacter?
  )

  data class OnElementClayset(
    val clayset: Clayset?,
    val name: String
  )

  data class Clayset(
    val id: String
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean
  )

  data class OnElementCharacter(
    val name: String,
    val character: Character?
  )

  data class Character(
    val id: String
  )

  /**
   * The companion object is itself the ExecutableDefinition, which lets the adapter and root field
   * be used without building a query instance.
   */
  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "0218ecd6d8e988d0d79d4c5bdacf1a901ecbfb86e3182701fdad44fc10367032"

    /**
     * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Elements(${'$'}first: Int, ${'$'}after: String) { elements(first: ${'$'}first, after: ${'$'}after) { nodes { __typename ... on ElementClayset { clayset { id } name } ... on ElementCharacter { name character { id } } } pageInfo { endCursor hasNextPage } } }"

    const val OPERATION_NAME: String = "Elements"

    override val ADAPTER: Adapter<Data> = ElementsQuery_ResponseAdapter.Data.obj()

    // The schema's root Query type, not the Apollo Query interface
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Query.type
    ).selections(ElementsQuerySelections.__root)
      .build()
  }
}
