/*
 * Names the GraphQL object type SuccessPayload and gives a marker interface for its fragment data.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 * Success payload
 */
class SuccessPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SuccessPayload").build()
  }

  interface Data : Fragment.Data
}
