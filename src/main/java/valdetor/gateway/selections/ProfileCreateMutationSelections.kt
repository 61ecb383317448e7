/*
 * Describes for Apollo's runtime the profileCreate mutation: the input variable feeds the root
 * field, and only the non-null id of the created Profile is read back.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Profile

object ProfileCreateMutationSelections {
  /**
   * The id is the only field requested from the returned Profile; declared before __root for
   * initialization order.
   */
  private val __profileCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCreate",
      type = Profile.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__profileCreate_input
      )
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__profileCreate)
    .build()
  )
}
