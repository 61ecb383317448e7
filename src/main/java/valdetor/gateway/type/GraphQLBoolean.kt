/*
 * Binds the schema's Boolean scalar to the Kotlin class kotlin.Boolean by name.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "Boolean", className =
        "kotlin.Boolean")
  }
}
