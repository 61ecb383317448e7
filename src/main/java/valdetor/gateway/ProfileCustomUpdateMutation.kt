/*
 * Describes one GraphQL mutation that submits an UpdateProfileInput and reads back the profile's
 * name. Callers build it with the input. The client then takes the operation id, text and name
 * from the companion constants, writes the input through the variables adapter, and turns the
 * response into Data through ADAPTER. ROOT_FIELD carries the same selection as the document, so
 * the text, the selections and the Data classes must change together.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileCustomUpdateMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomUpdateMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileCustomUpdateMutationSelections
import valdetor.gateway.type.UpdateProfileInput

/**
 * As a data class, two instances with equal input are equal and hash alike.
 */
data class ProfileCustomUpdateMutation(
  val input: UpdateProfileInput
) : Mutation<ProfileCustomUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The flag is passed on unchanged, and writing the variables is left entirely to the adapter.
    ProfileCustomUpdateMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileCustomUpdate: ProfileCustomUpdate,
  ) : Mutation.Data

  data class ProfileCustomUpdate(
    val name: String,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "62da6b0bf364d60d42a927a76fff63232bd2a3f9484c8974ce58cf433238206b"

    val OPERATION_DOCUMENT: String =
        "mutation ProfileCustomUpdate(\$input: UpdateProfileInput!) { profileCustomUpdate(input: \$input) { name } }"

    const val OPERATION_NAME: String = "ProfileCustomUpdate"

    override val ADAPTER: Adapter<Data> = ProfileCustomUpdateMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(ProfileCustomUpdateMutationSelections.__root).build()
  }
}
