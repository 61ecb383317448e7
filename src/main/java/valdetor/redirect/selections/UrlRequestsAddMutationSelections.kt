/*
 * Describes the urlRequestsAdd mutation as Apollo compiled selections. Its input argument is bound
 * to the operation variable input, and its non-null UrlRequestsAddSuccessPayload result selects
 * only the non-null success boolean.
 */
package valdetor.redirect.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.redirect.type.GraphQLBoolean
import valdetor.redirect.type.Mutation
import valdetor.redirect.type.UrlRequestsAddSuccessPayload

object UrlRequestsAddMutationSelections {
  /**
   * This must stay above __root, which reads it while the object initialises.
   */
  private val __urlRequestsAdd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "success",
        type = GraphQLBoolean.type.notNull()
      )
      .build()
  )

  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "urlRequestsAdd",
        type = UrlRequestsAddSuccessPayload.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__urlRequestsAdd_input)
          .value(CompiledVariable("input"))
          .build()
      ))
      .selections(__urlRequestsAdd)
      .build()
  )

  fun get__root(): List<CompiledSelection> = __root
}
