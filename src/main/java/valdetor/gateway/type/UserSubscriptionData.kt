/*
 * Declares the UserSubscriptionData GraphQL object type, built with no fields, plus a bare marker
 * interface for fragment data on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class UserSubscriptionData {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "UserSubscriptionData"
        ).build()
  }
}
