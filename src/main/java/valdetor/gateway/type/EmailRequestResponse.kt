/*
 * Names the EmailRequestResponse object type and declares the data interface its fragments
 * implement.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class EmailRequestResponse {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "EmailRequestResponse").build()
  }
}
