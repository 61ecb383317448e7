/*
 * Selects a collection post whose concrete type is either CharCustomPost or CharPost. The fields
 * for each type are taken from the matching selection object, so those lists are defined in one
 * place.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLString

object CollectionPostFragmentSelections {
  /**
   * Nested under a condition of the same name: __typename plus the full CharCustomPost field list
   * from CharCustomPostFragmentSelections.
   */
  private val __onCharCustomPost: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CharCustomPost",
      possibleTypes = listOf("CharCustomPost")
    ).selections(CharCustomPostFragmentSelections.__root).build()
  )

  /**
   * Same pattern for CharPost, reusing CharPostFragmentSelections.__root.
   */
  private val __onCharPost: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CharPost",
      possibleTypes = listOf("CharPost")
    ).selections(CharPostFragmentSelections.__root).build()
  )

  /**
   * The root requests __typename so the two post kinds can be told apart; a post of any other type
   * gets only __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CharCustomPost",
      possibleTypes = listOf("CharCustomPost")
    ).selections(__onCharCustomPost).build(),
    CompiledFragment.Builder(
      typeCondition = "CharPost",
      possibleTypes = listOf("CharPost")
    ).selections(__onCharPost).build()
  )
}
