/*
 * Maps the JSON scalar to kotlin.Any, so its values stay untyped.
 */
package valdetor.files.type

import com.apollographql.apollo.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "JSON",
        className = "kotlin.Any"
        )
  }
}
