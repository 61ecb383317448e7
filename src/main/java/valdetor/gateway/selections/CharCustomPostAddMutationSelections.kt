/*
 * Holds the compiled selections for charCustomPostAdd, which takes the input variable and returns
 * a non-null CharCustomPost. The post's own fields are not listed here: an inline fragment on
 * CharCustomPost pulls in CharCustomPostFragmentSelections.__root, next to __typename, so the
 * shared fragment decides the shape.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.CharCustomPostFragmentSelections
import valdetor.gateway.type.CharCustomPost
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation

public object CharCustomPostAddMutationSelections {
  private val __charCustomPostAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      "CharCustomPost",
      listOf("CharCustomPost")
    )
    .selections(CharCustomPostFragmentSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charCustomPostAdd",
      type = CharCustomPost.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charCustomPostAdd_input
      ).value(
        CompiledVariable("input")
      ).build()
    ))
    .selections(__charCustomPostAdd)
    .build()
  )
}
