/*
 * Describes for Apollo's runtime the claygroundUserLeave mutation, which takes no arguments and
 * reads only a non-null success flag from its non-null payload.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.SuccessPayload

object LeaveClaygroundMutationSelections {
  /**
   * Nested under __root and declared first, since object properties initialize in order.
   */
  private val __claygroundUserLeave: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claygroundUserLeave",
      type = SuccessPayload.type.notNull()
    )
    .selections(__claygroundUserLeave)
    .build()
  )
}
