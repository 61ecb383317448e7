/*
 * Schema marker for AddLikeByTypeSuccessPayload: fragment data implements Data, and the companion
 * holds its object type descriptor.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

public class AddLikeByTypeSuccessPayload {
  public interface Data : Fragment.Data

  public companion object {
    public val type: ObjectType = ObjectType.Builder("AddLikeByTypeSuccessPayload").build()
  }
}
