/*
 * Holds the Apollo schema descriptor for the CharPostsCustomLimitsResult object type, which
 * declares no interfaces.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class CharPostsCustomLimitsResult {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("CharPostsCustomLimitsResult").
      build()
  }
}
