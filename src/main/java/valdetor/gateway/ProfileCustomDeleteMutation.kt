/*
 * Defines a GraphQL mutation that sends one RefreshTokenInput variable and reads back a single
 * success flag from profileCustomDelete. The Apollo runtime writes the input through
 * serializeVariables and sends the document text or its id. It then decodes the reply through
 * ADAPTER into Data, while ROOT_FIELD holds the compiled selection tree for the same shape. All
 * operation metadata lives in the companion object, so instances differ only by input.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCustomDeleteMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomDeleteMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileCustomDeleteMutationSelections
import valdetor.gateway.type.RefreshTokenInput

data class ProfileCustomDeleteMutation(
  val input: RefreshTokenInput
) : Mutation<ProfileCustomDeleteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this instance to the generated variables adapter so it can read input, and forwards
    // withDefaultValues unchanged.
    ProfileCustomDeleteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileCustomDelete: ProfileCustomDelete
  ) : Mutation.Data

  data class ProfileCustomDelete(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "a239feb9813fe29081cd808d84bf5be8deb4263161f4f1375da7c298e932a5e3"

    /**
     * The getter rebuilds this on each access but always yields the same text. The escaped dollar
     * sign keeps $input as a GraphQL variable rather than a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ProfileCustomDelete(\$input: RefreshTokenInput!) { profileCustomDelete(input: \$input) { success } }"

    const val OPERATION_NAME: String = "ProfileCustomDelete"

    override val ADAPTER: Adapter<Data> = ProfileCustomDeleteMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(ProfileCustomDeleteMutationSelections.__root).build()
  }
}
