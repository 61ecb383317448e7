/*
 * Describes a query whose single non-null field, profileMine, takes no arguments and returns a
 * Profile. Only the non-null id is selected from that Profile.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.Profile

object ProfileMineQuerySelections {
  /**
   * Declared before __root, which embeds it, because object properties initialize in textual
   * order.
   */
  private val __profileMine: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )


  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileMine",
      type = Profile.type.notNull()
    ).selections(__profileMine)
    .build()

  )
}
