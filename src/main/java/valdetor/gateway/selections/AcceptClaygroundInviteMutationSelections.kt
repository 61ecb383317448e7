/*
 * Describes, as Apollo compiled selections, the response shape of the mutation that accepts a
 * clayground invite: one non-null claygroundInvitationAccept field whose id argument takes the
 * operation variable inviteId, selecting only a non-null success flag.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.SuccessPayload

public object AcceptClaygroundInviteMutationSelections {
  /**
   * Declared above __root because object properties initialize in source order, so __root would
   * read null here if this list came later.
   */
  private val __claygroundInvitationAccept: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claygroundInvitationAccept",
      type = SuccessPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__claygroundInvitationAccept_id
      ).value(
        CompiledVariable("inviteId")
      ).build()
    ))
    .selections(__claygroundInvitationAccept)
    .build()
  )
}
