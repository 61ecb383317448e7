/*
 * Declares the Element GraphQL interface type by name; Data is the marker interface for fragment
 * data on this type.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.InterfaceType

class Element {
  interface Data: Fragment.Data

  companion object {
    val type: InterfaceType = InterfaceType.Builder("Element").build()}
}
