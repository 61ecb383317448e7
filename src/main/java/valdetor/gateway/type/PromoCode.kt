/*
 * Declares the PromoCode object type by name and a fragment-data marker.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class PromoCode {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("PromoCode").build()
  }
}
