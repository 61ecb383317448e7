/*
 * Holds the schema object type ProfileAuthActionDataModel, built from its name alone, plus a
 * fragment-data marker.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class ProfileAuthActionDataModel {
  interface Data: Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileAuthActionDataModel").build()
  }
}
