/*
 * Describes the charPostsCustomLimits query, which takes no arguments and reads three non-null Int
 * counters from CharPostsCustomLimitsResult: the per-character-per-profile maximum, the
 * per-profile maximum and the caller's current post count.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.CharPostsCustomLimitsResult
import valdetor.gateway.type.GraphQLInt

public object CharPostsCustomLimitsQuerySelections {
  private val __charPostsCustomLimits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxPostPerCharacterPerProfile",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPostsPerProfile",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myCurrentPosts",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * No arguments builder is chained, so this field's selection is identical for every call.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostsCustomLimits",
      type = CharPostsCustomLimitsResult.type.notNull()
    )
    .selections(__charPostsCustomLimits)
    .build()
  )
}
