/*
 * Names the PageInfo object type and declares the data interface that its fragments implement.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class PageInfo {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
  }
}
