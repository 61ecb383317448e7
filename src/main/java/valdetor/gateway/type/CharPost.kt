/*
 * Holds the Apollo schema descriptor for the CharPost object type and records that it implements
 * the CharPostCommon interface.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class CharPost {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
            name = "CharPost"
            ).
      interfaces(
              listOf(
                      CharPostCommon.type
              )
              ).
      build()
  }
}
