/*
 * Describes for Apollo's runtime the profileAuthVerifyV2 mutation: a single root field taking the
 * input variable, from whose non-null payload only the non-null success flag is read.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.ProfileAuthVerifySuccessPayload

object ProfileAuthVerifyV2MutationSelections {
  /**
   * Declared first so it is already initialized when __root references it.
   */
  private val __profileAuthVerifyV2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The only argument, input, is bound by name to the operation's variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAuthVerifyV2",
      type = ProfileAuthVerifySuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileAuthVerifyV2_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileAuthVerifyV2)
    .build()
  )
}
