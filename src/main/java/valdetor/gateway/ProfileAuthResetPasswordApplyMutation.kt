/*
 * Describes a GraphQL mutation that applies a password reset from a ProfileResetPasswordApplyInput
 * and reads back whether it succeeded. The input object is the only state. The id, document, name,
 * adapter and root field all come from companion constants that every instance shares. A caller
 * serializes the input through the variables adapter, sends the request, and decodes the reply
 * with ADAPTER into Data. Data's nested ProfileAuthResetPasswordApply carries a non-null success
 * flag.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAuthResetPasswordApplyMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileAuthResetPasswordApplyMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileAuthResetPasswordApplyMutationSelections
import valdetor.gateway.type.ProfileResetPasswordApplyInput

data class ProfileAuthResetPasswordApplyMutation(
  val input: ProfileResetPasswordApplyInput,
) : Mutation<ProfileAuthResetPasswordApplyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Hands this instance to the variables adapter, which writes input as the operation's single
    // variable. That variable must match the $input name declared in OPERATION_DOCUMENT.
    ProfileAuthResetPasswordApplyMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileAuthResetPasswordApply: ProfileAuthResetPasswordApply,
  ) : Mutation.Data

  /**
   * Holds the nested response object. Only success is selected in the document, so it is the sole
   * field.
   */
  data class ProfileAuthResetPasswordApply(
    val success: Boolean,
  )

  companion object  : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "fb3dafda655ce12b7e6c20da202e1240c59580e06890fd839c64f31d206a302f"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileAuthResetPasswordApply(${'$'}input: ProfileResetPasswordApplyInput!) { profileAuthResetPasswordApply(input: ${'$'}input) { success } }"

    const val OPERATION_NAME: String = "ProfileAuthResetPasswordApply"

    /**
     * obj() wraps the Data response adapter so it reads and writes the data payload as a JSON
     * object.
     */
    override val ADAPTER: Adapter<Data> = ProfileAuthResetPasswordApplyMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
      ).selections(
        ProfileAuthResetPasswordApplyMutationSelections.__root
      ).build()
  }
}
