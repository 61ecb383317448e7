/*
 * Defines the GraphQL mutation that sends a VerifyEmailDto and reads back whether a verification
 * email was sent. Its companion object keeps the definition shared by all instances: identifier,
 * name, query text, response adapter and root field. The overrides return these shared values, and
 * serializeVariables hands the input to the matching variables adapter. A reply becomes Data
 * through ADAPTER, with profileVerifyEmail holding the sent flag.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileVerifyEmailMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileVerifyEmailMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileVerifyEmailMutationSelections
import valdetor.gateway.type.VerifyEmailDto

import java.io.IOException

/**
 * Equality and hashing come from input alone, the only constructor property.
 */
data class ProfileVerifyEmailMutation(
  val input: VerifyEmailDto,
) : Mutation<ProfileVerifyEmailMutation.Data> {
  public companion object : ExecutableDefinition<ProfileVerifyEmailMutation.Data> {
    public const val OPERATION_ID: String =
        "38ac089712528e1afc6cf23f2c21a06dd177d4b5c6362f8fb91e46d0a4797c0e"

    public const val OPERATION_NAME: String = "ProfileVerifyEmail"

    /**
     * The text declares $input as a required VerifyEmailDto, so input must be set before the
     * request is sent.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileVerifyEmail(\$input: VerifyEmailDto!) { profileVerifyEmail(input: \$input) { sent } }"

    public override val ADAPTER: Adapter<ProfileVerifyEmailMutation.Data> =
        ProfileVerifyEmailMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as Mutation. Its selections describe what the
     * response adapter expects to read.
     */
    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    )
    .selections(ProfileVerifyEmailMutationSelections.__root)
    .build()
  }

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates writing the variables object to the variables adapter. Any writer IOException
   * propagates to the caller.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = ProfileVerifyEmailMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  public override fun adapter(): Adapter<ProfileVerifyEmailMutation.Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  public data class Data(
    public val profileVerifyEmail: ProfileVerifyEmail,
  ) : Mutation.Data

  /**
   * sent is a non-null Boolean, so a reply with a missing or null value cannot fill this class.
   */
  public data class ProfileVerifyEmail(
    public val sent: Boolean,
  )
}
