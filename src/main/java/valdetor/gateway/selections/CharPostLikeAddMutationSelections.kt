/*
 * Describes the charPostLikeAdd mutation's selections: the id variable is passed as the field's id
 * argument, and only the non-null success flag of AddLikeByTypeSuccessPayload is selected.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.AddLikeByTypeSuccessPayload
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

public object CharPostLikeAddMutationSelections {
  /**
   * The only field read back; like data is not returned, so any local like state has to be updated
   * some other way.
   */
  private val __charPostLikeAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostLikeAdd",
      type = AddLikeByTypeSuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charPostLikeAdd_id
      ).value(
        CompiledVariable("id")
      ).build()
    ))
    .selections(__charPostLikeAdd)
    .build()
  )
}
