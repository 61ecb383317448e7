/*
 * Maps the GraphQL String scalar to kotlin.String for the compiled selections.
 */
package valdetor.files.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
        )
  }
}
