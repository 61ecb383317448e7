/*
 * Names the GraphQL object type TriggerExecution, with a marker interface for its fragment data.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 * Trigger execution object
 */
class TriggerExecution {
  companion object {
    val type: ObjectType = ObjectType.Builder("TriggerExecution").build()
  }

  interface Data : Fragment.Data
}
