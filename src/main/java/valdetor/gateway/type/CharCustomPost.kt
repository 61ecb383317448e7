/*
 * Holds the Apollo schema descriptor for the CharCustomPost object type, whose only declared
 * interface is CharPostCommon, also implemented by CharPost.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class CharCustomPost {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
            name = "CharCustomPost"
            ).
      interfaces(
              listOf(
                      CharPostCommon.type
              )
              ).
      build()
  }
}
