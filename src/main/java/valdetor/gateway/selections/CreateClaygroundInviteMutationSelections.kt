/*
 * Describes the claygroundInvitationCreate mutation as Apollo compiled selections. It takes no
 * arguments and reads back a non-null url from the payload. The nested list is declared above
 * __root so it is initialized when __root is built.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.ClaygroundInvitationCreatePayload
import valdetor.gateway.type.GraphQLString

public object CreateClaygroundInviteMutationSelections {
  private val __claygroundInvitationCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "claygroundInvitationCreate",
      type = ClaygroundInvitationCreatePayload.type.notNull()
    ).selections(
      selections = __claygroundInvitationCreate
    ).build()
  )
}
