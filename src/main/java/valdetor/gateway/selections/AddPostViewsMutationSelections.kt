/*
 * Describes the charPostViewsAdd mutation's selections: the operation variable ids is passed as
 * the field's ids argument, and only the non-null success flag of CharPostViewsAddResult is
 * selected.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.CharPostViewsAddResult
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

public object AddPostViewsMutationSelections {
  private val __charPostViewsAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostViewsAdd",
      type = CharPostViewsAddResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__charPostViewsAdd_ids
      ).value(
        CompiledVariable("ids")
      ).build()
    ))
    .selections(__charPostViewsAdd)
    .build()
  )
}
