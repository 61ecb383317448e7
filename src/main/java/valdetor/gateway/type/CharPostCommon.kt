/*
 * Holds the Apollo schema descriptor for the CharPostCommon interface type, which CharPost and
 * CharCustomPost list as implemented.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.InterfaceType

/**
 * Character Post Document
 */
class CharPostCommon {
  interface Data : Fragment.Data

  companion object {
    val type: InterfaceType = InterfaceType.Builder(
            name = "CharPostCommon").
      build()
  }
}
