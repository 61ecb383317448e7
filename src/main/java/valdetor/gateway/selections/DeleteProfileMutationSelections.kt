/*
 * Describes the profileDelete mutation, which takes no arguments and returns a bare non-null
 * Boolean with no nested selections.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.GraphQLBoolean

public object DeleteProfileMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileDelete",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
