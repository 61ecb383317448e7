/*
 * Describes one GraphQL mutation that sends a VerifyEmailDto as $input and reads back one success
 * flag. The Apollo runtime takes the id, document and name from it, writes the variables through
 * the generated variables adapter, and parses the reply into Data with the response adapter. The
 * companion holds these fixed values, so all instances share them.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAuthResetPasswordMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileAuthResetPasswordMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileAuthResetPasswordMutationSelections
import valdetor.gateway.type.VerifyEmailDto

/**
 * As a data class, two instances with equal input compare and hash as equal, so they describe the
 * same request.
 */
data class ProfileAuthResetPasswordMutation(
  val input: VerifyEmailDto
) : Mutation<ProfileAuthResetPasswordMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ProfileAuthResetPasswordMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileAuthResetPassword: ProfileAuthResetPassword
  ) : Mutation.Data

  data class ProfileAuthResetPassword(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "c6f8fbdfa4d40a926fb162595ba6154e2c904813fd6a4ecdf6979fe1f24611ff"

    /**
     * The getter rebuilds the string on each read. ${'$'} yields a literal dollar sign, because a
     * bare $ in a raw string starts a template. trimIndent strips the shared indent and the blank
     * first and last lines.
     */
    val OPERATION_DOCUMENT: String
      get() = """
    mutation ProfileAuthResetPassword(${'$'}input: VerifyEmailDto!) { profileAuthResetPassword(input: ${'$'}input) { success } }
    """.trimIndent()

    const val OPERATION_NAME: String = "ProfileAuthResetPassword"

    override val ADAPTER: Adapter<Data> = ProfileAuthResetPasswordMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    )
        .selections(ProfileAuthResetPasswordMutationSelections.__root)
        .build()
  }
}
