/*
 * Maps the JSON scalar to kotlin.Any, so callers receive an untyped value that they must inspect
 * themselves.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "JSON", className = "kotlin.Any")
  }
}
