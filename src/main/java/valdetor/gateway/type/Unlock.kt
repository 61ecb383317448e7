/*
 * Names the GraphQL interface type Unlock, with a marker interface for fragment data on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.InterfaceType

/**
 * Unlock interface
 */
class Unlock {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Unlock").build()
  }

  interface Data : Fragment.Data
}
