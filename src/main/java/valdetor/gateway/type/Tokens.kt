/*
 * Names the GraphQL object type Tokens and gives a marker interface for fragment data.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 * Tokens
 */
class Tokens {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tokens").build()
  }

  interface Data : Fragment.Data
}
