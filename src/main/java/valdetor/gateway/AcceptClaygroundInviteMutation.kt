/*
 * Defines the AcceptClaygroundInvite mutation for Apollo. Each instance holds only the inviteId
 * variable, and every instance method returns a constant from the companion or delegates to a
 * generated adapter. When the mutation runs, serializeVariables writes inviteId through the
 * variables adapter. ADAPTER then parses the response into Data, whose single field carries the
 * success flag.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.AcceptClaygroundInviteMutation_ResponseAdapter
import valdetor.gateway.adapter.AcceptClaygroundInviteMutation_VariablesAdapter
import valdetor.gateway.selections.AcceptClaygroundInviteMutationSelections

import java.io.IOException

/**
 * This is a data class with one property, so two instances with the same inviteId are equal.
 */
data class AcceptClaygroundInviteMutation(
  public val inviteId: String,
) : Mutation<AcceptClaygroundInviteMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter receives this instance so it can read inviteId, and withDefaultValues is
    // forwarded to it unchanged.
    AcceptClaygroundInviteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  public data class ClaygroundInvitationAccept(
    public val success: Boolean,
  )

  public data class Data(
    public val claygroundInvitationAccept: ClaygroundInvitationAccept,
  ) : Mutation.Data

  public companion object : ExecutableDefinition<Data> {
    /**
     * This is the fixed value returned by id(); it does not change with inviteId, so every
     * instance reports the same one.
     */
    public const val OPERATION_ID: String =
        "83647f4c482ba677d58eaa20ac590aaff1289022e058c5671460f656ad425131"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation AcceptClaygroundInvite($inviteId: ID!) {
     *   claygroundInvitationAccept(id: $inviteId) {
     *     success
     *   }
     * }
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation AcceptClaygroundInvite(\$inviteId: ID!) { claygroundInvitationAccept(id: \$inviteId) { success } }"

    public const val OPERATION_NAME: String = "AcceptClaygroundInvite"

    /**
     * The root field is named data and typed as the gateway Mutation type. Its nested selections
     * describe the response shape that the server must return for success to be read.
     */
    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
          name = "data",
          type = valdetor.gateway.type.Mutation.type
      )
      .selections(selections = AcceptClaygroundInviteMutationSelections.__root)
      .build()

    /**
     * obj() wraps the Data adapter so that it reads and writes a JSON object. The adapter is built
     * once in the companion and shared by all instances.
     */
    public override val ADAPTER: Adapter<Data> = AcceptClaygroundInviteMutation_ResponseAdapter.Data.obj()
  }
}
