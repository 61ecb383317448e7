/*
 * Declares the ProfilePublic object type by name and a marker for fragment data on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class ProfilePublic {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("ProfilePublic").build()
  }
}
