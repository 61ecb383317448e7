/*
 * Names the object type that urlRequestsAdd returns, whose only selected field is the non-null
 * success flag.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class UrlRequestsAddSuccessPayload {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("UrlRequestsAddSuccessPayload").build()
  }
}
