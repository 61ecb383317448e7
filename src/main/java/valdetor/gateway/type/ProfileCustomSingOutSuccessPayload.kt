/*
 * Names the ProfileCustomSingOutSuccessPayload object type and marks fragment data selected on it.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class ProfileCustomSingOutSuccessPayload {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileCustomSingOutSuccessPayload").build()
  }
}
