/*
 * Names the ProfileAuthResetPasswordSuccessPayload object type and gives fragments on it a shared
 * Data marker interface.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class ProfileAuthResetPasswordSuccessPayload {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileAuthResetPasswordSuccessPayload").build()
  }
}
