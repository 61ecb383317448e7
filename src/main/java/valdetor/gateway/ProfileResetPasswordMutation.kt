/*
 * Describes one GraphQL mutation that sends a ResetPasswordDto and reads back a single sent flag.
 * Callers build it with the input. The client then takes the id, text and name from the companion
 * constants, writes the input through the variables adapter, and parses the response with ADAPTER
 * into Data. The document, the selections behind ROOT_FIELD and ProfileResetPassword all select
 * only sent, so a change to one needs the others.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileResetPasswordMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileResetPasswordMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileResetPasswordMutationSelections
import valdetor.gateway.type.ResetPasswordDto

data class ProfileResetPasswordMutation(
  val input: ResetPasswordDto
) : Mutation<ProfileResetPasswordMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ProfileResetPasswordMutation_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileResetPassword: ProfileResetPassword,
  ) : Mutation.Data

  /**
   * sent is a non-null Boolean, matching the single field the document selects.
   */
  data class ProfileResetPassword(
    val sent: Boolean,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "582644478524026669f4d91aeae6199040107d2ce94f2f74576bc38d4ab181e2"

    /**
     * The backslash keeps \$input literal, since Kotlin would otherwise read it as a string
     * template.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ProfileResetPassword(\$input: ResetPasswordDto!) { profileResetPassword(input: \$input) { sent } }"

    const val OPERATION_NAME: String = "ProfileResetPassword"

    override val ADAPTER: Adapter<Data> = ProfileResetPasswordMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(ProfileResetPasswordMutationSelections.__root).build()
  }
}
