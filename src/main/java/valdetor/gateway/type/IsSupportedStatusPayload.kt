/*
 * Names the IsSupportedStatusPayload object type and declares the data interface its fragments
 * implement.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class IsSupportedStatusPayload {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "IsSupportedStatusPayload").build()
  }
}
