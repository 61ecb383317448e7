/*
 * Binds the schema's Int scalar to the Kotlin type kotlin.Int.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "Int", className = "kotlin.Int")
  }
}
