/*
 * Names the PromoOffer object type and marks fragment data selected on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class PromoOffer {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("PromoOffer").build()
  }
}
