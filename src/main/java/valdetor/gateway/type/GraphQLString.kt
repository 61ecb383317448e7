/*
 * Binds the schema's String scalar to the Kotlin type kotlin.String.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "String", className = "kotlin.String")
  }
}
