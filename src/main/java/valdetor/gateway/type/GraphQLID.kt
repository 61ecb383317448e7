/*
 * Binds the ID scalar to kotlin.String, so IDs travel as plain strings.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "ID", className = "kotlin.String")
  }
}
