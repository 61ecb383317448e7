/*
 * Declares the DateTime custom scalar by its schema name and maps its values to kotlin.Any, so no
 * more specific Kotlin type is fixed.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * DateTime custom scalar type
 */
class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")}
}
