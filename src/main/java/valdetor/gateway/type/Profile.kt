/*
 * Names the GraphQL object type Profile and marks fragment data selected on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Profile {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("Profile").build()
  }
}
