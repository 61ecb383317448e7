/*
 * Holds the Mutation root type and the argument definitions that the selection objects use to bind
 * each mutation's input argument.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Mutation {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()

    /**
     * Both definitions are named input but are kept apart, one per mutation field.
     */
    val __pendingCodeScanConsume_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __urlRequestsAdd_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
  }
}
