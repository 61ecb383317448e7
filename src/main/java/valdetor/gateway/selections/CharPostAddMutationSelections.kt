/*
 * Compiled selections for charPostAdd: the input variable goes in, and a non-null
 * CharPostWithProgress comes back with isLastPostInSet and the created charPost. The post's fields
 * come from CollectionPostFragmentSelections.__root through a fragment on CharPostCommon, so this
 * mutation and CharPostsFromFamily read posts with the same fields.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.CollectionPostFragmentSelections
import valdetor.gateway.type.CharPost
import valdetor.gateway.type.CharPostWithProgress
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation

public object CharPostAddMutationSelections {
  /**
   * Declared before __charPostAdd, which nests it, because properties initialize in source order.
   */
  private val __charPost: List<CompiledSelection> = listOf(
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

  private val __charPostAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isLastPostInSet",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "charPost",
      type = CharPost.type.notNull()
    )
    .selections(__charPost)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostAdd",
      type = CharPostWithProgress.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charPostAdd_input
      ).value(
        CompiledVariable("input")
      ).build()
    ))
    .selections(__charPostAdd)
    .build()
  )
}
