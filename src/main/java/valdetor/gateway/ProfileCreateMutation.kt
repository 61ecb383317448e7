/*
 * Describes a GraphQL mutation that sends one CreateProfileInput and reads back the created
 * profile's id. The instance holds only the input, which serializeVariables hands to the variables
 * adapter. Every other method returns a constant from the companion object. A client parses the
 * response into Data through ADAPTER and uses ROOT_FIELD to describe the selected fields, so both
 * must match the profileCreate { id } selection in the document text.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCreateMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCreateMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileCreateMutationSelections
import valdetor.gateway.type.CreateProfileInput

data class ProfileCreateMutation(
  val input: CreateProfileInput
) : Mutation<ProfileCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Passes this so the adapter reads input from the instance, and forwards withDefaultValues
    // unchanged.
    ProfileCreateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "54f5a19fd9ba9fa5b2e2f9117c7cce7ebe696d9f0a3262749ae1a45d52e4abe5"

    const val OPERATION_NAME: String = "ProfileCreate"

    /**
     * The dollar signs are escaped so Kotlin does not interpolate them, which keeps the literal
     * $input variable in the query text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation ProfileCreate(\$input: CreateProfileInput!) { profileCreate(input: \$input) { id } }"

    override val ADAPTER: Adapter<Data> = ProfileCreateMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type).selections(ProfileCreateMutationSelections.__root).build()

  }

  data class Data(
    val profileCreate: ProfileCreate
  ) : Mutation.Data

  data class ProfileCreate(
    val id: String
  )
}
