/*
 * Registers the DateTime custom scalar, mapped to the untyped kotlin.Any.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.CustomScalarType

class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
