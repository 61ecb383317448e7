/*
 * Lists the three fields of a retailer selection (id, name and website), each declared non-null,
 * as a flat list of compiled fields with no nested selections.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString

object RetailerFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
