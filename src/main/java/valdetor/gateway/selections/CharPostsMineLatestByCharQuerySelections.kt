/*
 * Describes the charPostsMineLatestByChar query as Apollo compiled selections: one root field that
 * returns a non-null list of non-null posts, each read through the shared collection-post
 * fragment. The nested list is declared first because object properties initialize top to bottom
 * and __root reads it.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.CollectionPostFragmentSelections
import valdetor.gateway.type.CharPostCommon
import valdetor.gateway.type.GraphQLString

public object CharPostsMineLatestByCharQuerySelections {
  /**
   * __typename is selected so each post's concrete type, CharCustomPost or CharPost, can be
   * checked against the CharPostCommon fragment condition.
   */
  private val __charPostsMineLatestByChar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CharPostCommon",
      possibleTypes = listOf("CharCustomPost", "CharPost")
    ).selections(
      selections = CollectionPostFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostsMineLatestByChar",
      type = CharPostCommon.type.notNull().list().notNull()
    ).selections(
      selections = __charPostsMineLatestByChar
    ).build()
  )
}
