/*
 * Names the PendingCodeScan object type, the element type of the list that pendingCodeScanConsume
 * returns.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class PendingCodeScan {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("PendingCodeScan").build()
  }
}
