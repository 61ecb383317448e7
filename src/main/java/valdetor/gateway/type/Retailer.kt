/*
 * Names the GraphQL object type Retailer and gives a marker interface for fragment data.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 * Retailer
 */
class Retailer {
  companion object {
    val type: ObjectType = ObjectType.Builder("Retailer").build()
  }

  interface Data : Fragment.Data
}
