/*
 * Selections for charPostLikeRemove, the inverse of CharPostLikeAdd: the id variable is bound to
 * the field's id argument, and only the non-null success flag of RemoveLikeByTypeSuccessPayload is
 * read.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.RemoveLikeByTypeSuccessPayload

public object CharPostLikeRemoveMutationSelections {
  private val __charPostLikeRemove: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostLikeRemove",
      type = RemoveLikeByTypeSuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charPostLikeRemove_id
      ).value(
        CompiledVariable("id")
      ).build()
    ))
    .selections(__charPostLikeRemove)
    .build()
  )
}
