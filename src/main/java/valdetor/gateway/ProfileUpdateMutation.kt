/*
 * Defines the GraphQL mutation that sends an UpdateProfileInput and reads back the profile's name.
 * The companion object holds the fixed definition: identifier, operation name, query text,
 * response adapter and root field. The instance methods return those shared values so an Apollo
 * client can send the operation. Variables go out through the variables adapter, and the reply is
 * parsed by ADAPTER into Data.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileUpdateMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileUpdateMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileUpdateMutationSelections
import valdetor.gateway.type.UpdateProfileInput

import java.io.IOException

/**
 * As a data class, two mutations with equal input compare equal and share a hash code.
 */
data class ProfileUpdateMutation(
  val input: UpdateProfileInput,
) : Mutation<ProfileUpdateMutation.Data> {
  public companion object : ExecutableDefinition<ProfileUpdateMutation.Data> {
    public const val OPERATION_ID: String =
        "93d72ba3fd08819cd0b7c064c83d32cdc2cc2242d0cce57e69d2d57a7128211b"

    public const val OPERATION_NAME: String = "ProfileUpdate"

    /**
     * The getter builds the text on each access. The escaped dollar keeps $input literal instead
     * of a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileUpdate(\$input: UpdateProfileInput!) { profileUpdate(input: \$input) { name } }"

    public override val ADAPTER: Adapter<ProfileUpdateMutation.Data> =
        ProfileUpdateMutation_ResponseAdapter.Data.obj()

    /**
     * Built once when the companion initializes, from the generated selections rooted at the
     * Mutation type.
     */
    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    )
    .selections(ProfileUpdateMutationSelections.__root)
    .build()
  }

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Passes this so the adapter can read input. Failures from the writer surface as IOException.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = ProfileUpdateMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  public override fun adapter(): Adapter<ProfileUpdateMutation.Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Both levels are non-null, matching the query's selection of profileUpdate and its name.
   */
  public data class Data(
    public val profileUpdate: ProfileUpdate,
  ) : Mutation.Data

  public data class ProfileUpdate(
    public val name: String,
  )
}
