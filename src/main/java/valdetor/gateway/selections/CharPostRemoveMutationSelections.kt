/*
 * Compiled selections for charPostRemove, which takes a post id and returns a CharPostRemoveResult
 * whose only selected field is the non-null success flag.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.CharPostRemoveResult
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

public object CharPostRemoveMutationSelections {
  private val __charPostRemove: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostRemove",
      type = CharPostRemoveResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charPostRemove_id
      ).value(
        CompiledVariable("charPostRemoveId")
      ).build()
    ))
    .selections(__charPostRemove)
    .build()
  )
}
