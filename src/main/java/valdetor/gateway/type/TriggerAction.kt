/*
 * Names the GraphQL interface type TriggerAction, with a marker interface for fragment data on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.InterfaceType

/**
 * TriggerAction
 */
class TriggerAction {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("TriggerAction").build()
  }

  interface Data : Fragment.Data
}
