/*
 * Declares the String scalar, mapped to kotlin.String for field types.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
