/*
 * Defines a GraphQL mutation that sends a RefreshTokenInput and reads back one success flag. It
 * follows the same pattern as the sign-in mutation. The instance holds only input, and the id,
 * document, name, adapter and root field all come from companion constants shared by every
 * instance. Variables go out through the generated variables adapter, and the reply is decoded
 * into Data, which wraps ProfileCustomSignOut.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCustomSignOutMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomSignOutMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileCustomSignOutMutationSelections
import valdetor.gateway.type.RefreshTokenInput

data class ProfileCustomSignOutMutation(
  val input: RefreshTokenInput
) : Mutation<ProfileCustomSignOutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Serialization of input is left to the generated adapter, with this instance and the flags
    // passed straight through.
    ProfileCustomSignOutMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "42769a482073bf44ee148204c2b4feb4c2b1a1c2513847ca203b0ea1ed62f768"

    /**
     * No fragments are used, so the document holds only the operation and requests just success.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileCustomSignOut(\$input: RefreshTokenInput!) { profileCustomSignOut(input: \$input) { success } }"

    const val OPERATION_NAME: String = "ProfileCustomSignOut"

    /**
     * Reads the response into Data through the generated response adapter wrapped by obj().
     */
    override val ADAPTER: Adapter<Data> = ProfileCustomSignOutMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(ProfileCustomSignOutMutationSelections.__root)
        .build()
  }

  data class Data(
    val profileCustomSignOut: ProfileCustomSignOut
  ) : Mutation.Data

  /**
   * success is a non-null Boolean, matching the field's type in the generated model.
   */
  data class ProfileCustomSignOut(
    val success: Boolean
  )
}
