/*
 * Describes for Apollo's runtime the profileAuthVerifyApply mutation: the input variable is passed
 * to the root field, and the non-null payload contributes only its non-null success flag.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileAuthVerifyApplySuccessPayload

object ProfileAuthVerifyApplyMutationSelections {
  /**
   * Initialized before __root, which embeds it as the root field's sub-selections.
   */
  private val __profileAuthVerifyApply: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The argument holds a by-name reference to the input variable, not a literal value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAuthVerifyApply",
      type = ProfileAuthVerifyApplySuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileAuthVerifyApply_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileAuthVerifyApply)
    .build()
  )
}
