/*
 * Compiled selections for the charPostsFromFamily query, which passes the characterId and
 * elementName variables and gets back a non-null list of non-null CharPostCommon posts. Each
 * element is read through __typename and a CharPostCommon fragment reusing
 * CollectionPostFragmentSelections.__root, matching the post shape used by CharPostAdd.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.CollectionPostFragmentSelections
import valdetor.gateway.type.CharPostCommon
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Query

public object CharPostsFromFamilyQuerySelections {
  private val __charPostsFromFamily: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      "CharPostCommon",
      listOf("CharCustomPost", "CharPost")
    )
    .selections(CollectionPostFragmentSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostsFromFamily",
      type = CharPostCommon.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__charPostsFromFamily_characterId
      ).value(
        CompiledVariable("characterId")
      ).build(),
      CompiledArgument.Builder(
        Query.__charPostsFromFamily_elementName
      ).value(
        CompiledVariable("elementName")
      ).build()
    ))
    .selections(__charPostsFromFamily)
    .build()
  )
}
