/*
 * Describes one GraphQL mutation that sends an AccessTokenInput and reads back a single Boolean.
 * The instance holds only that input. Each override returns a constant from the companion, so
 * every instance shares the same text, name, id, response adapter and root field. A client writes
 * the variables through serializeVariables, sends the request, and then parses the reply with
 * ADAPTER into Data. ROOT_FIELD gives the selection tree rooted at the Mutation type.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAnonLinkUserMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileAnonLinkUserMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileAnonLinkUserMutationSelections
import valdetor.gateway.type.AccessTokenInput

data class ProfileAnonLinkUserMutation(
  val input: AccessTokenInput,
) : Mutation<ProfileAnonLinkUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance to the variables adapter so it can read input, and forwards
    // withDefaultValues unchanged.
    ProfileAnonLinkUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileAnonLinkUser: Boolean,
  ) : Mutation.Data

  companion object  : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "07616f5ae00e77aaa21619d6d2e2fa5f7c056991ce9b866d8d5e814f2d042949"

    /**
     * The string is rebuilt on each read. ${'$'} emits a literal dollar sign, so $input stays a
     * GraphQL variable instead of becoming a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileAnonLinkUser(${'$'}input: AccessTokenInput!) { profileAnonLinkUser(input: ${'$'}input) }"

    const val OPERATION_NAME: String = "ProfileAnonLinkUser"

    override val ADAPTER: Adapter<Data> = ProfileAnonLinkUserMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
      ).selections(
        ProfileAnonLinkUserMutationSelections.__root
      ).build()
  }
}
