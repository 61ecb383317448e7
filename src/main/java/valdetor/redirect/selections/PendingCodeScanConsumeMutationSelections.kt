/*
 * Describes the pendingCodeScanConsume mutation as Apollo compiled selections. One root field
 * binds its input argument to the operation variable input. It returns a non-null list of non-null
 * PendingCodeScan objects. Each object selects codeParam, which may be null, and the non-null
 * requestedCode and urlPath strings.
 */
package valdetor.redirect.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.redirect.type.GraphQLString
import valdetor.redirect.type.Mutation
import valdetor.redirect.type.PendingCodeScan

object PendingCodeScanConsumeMutationSelections {
  /**
   * This must stay above __root because object properties initialise in textual order, so __root
   * would read null if this came later.
   */
  private val __pendingCodeScanConsume: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "codeParam",
        type = GraphQLString.type
      )
      .build(),
    CompiledField.Builder(
        name = "requestedCode",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "urlPath",
        type = GraphQLString.type.notNull()
      )
      .build()
  )

  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "pendingCodeScanConsume",
        type = PendingCodeScan.type.notNull().list().notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__pendingCodeScanConsume_input)
          .value(CompiledVariable("input"))
          .build()
      ))
      .selections(__pendingCodeScanConsume)
      .build()
  )

  /**
   * Returns the same shared list on every call.
   */
  fun get__root(): List<CompiledSelection> = __root
}
