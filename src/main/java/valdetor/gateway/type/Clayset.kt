/*
 * Holds the Apollo schema descriptor for the Clayset object type, without interfaces.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Clayset {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("Clayset").
      build()
  }
}
