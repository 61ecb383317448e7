package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * A type representing a formatted double
 */
class GraphQLFloat {
  companion object {
    /**
     * Registers the GraphQL scalar named Float so generated code maps it to kotlin.Double.
     */
    val type = CustomScalarType("Float", "kotlin.Double")
  }
}
