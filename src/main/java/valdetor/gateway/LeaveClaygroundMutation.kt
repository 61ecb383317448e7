/*
 * Defines a GraphQL mutation with no variables that asks the server to leave the clayground and
 * reports the outcome as one boolean. The class holds no state, so id, document, name, adapter and
 * root field all come from companion constants, and serializeVariables writes nothing. Parsed
 * responses go through ADAPTER into Data, whose claygroundUserLeave carries the success flag.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.LeaveClaygroundMutation_ResponseAdapter
import valdetor.gateway.selections.LeaveClaygroundMutationSelections

class LeaveClaygroundMutation : Mutation<LeaveClaygroundMutation.Data> {
  /**
   * With no properties to compare, any two instances of this exact class are equal, while a
   * subclass instance is not, because its runtime class differs.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Depends only on the class, which keeps it consistent with equals: every instance hashes alike.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This operation has no variables
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD
  data class Data(
    val claygroundUserLeave: ClaygroundUserLeave
  ) : Mutation.Data

  data class ClaygroundUserLeave(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "7ef7c96baf8446b077df267473fa8fdf1bd6a60e0ab5a11696d50b5930ee8099"

    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveClayground { claygroundUserLeave { success } }"

    const val OPERATION_NAME: String = "LeaveClayground"

    override val ADAPTER: Adapter<Data> = LeaveClaygroundMutation_ResponseAdapter.Data.obj()

    /**
     * Rooted at the Mutation type, so the selection tree starts from the mutation root rather than
     * the query root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(LeaveClaygroundMutationSelections.__root).build()
  }
}
