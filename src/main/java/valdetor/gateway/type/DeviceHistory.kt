/*
 * Declares the DeviceHistory GraphQL object type by name; Data is the marker interface for
 * fragment data on this type.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DeviceHistory {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("DeviceHistory").build()}
}
