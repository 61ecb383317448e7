/*
 * Declares the Boolean scalar, mapped to kotlin.Boolean for field types.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
