/*
 * Declares the ElementCursorConnection object type, where the builder sets only the type name,
 * with no interfaces or keys.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class ElementCursorConnection {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("ElementCursorConnection").build()}
}
