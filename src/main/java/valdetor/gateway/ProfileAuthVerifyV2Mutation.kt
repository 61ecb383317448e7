/*
 * Describes one GraphQL mutation that sends a ProfileAuthActionLocalisationInput as $input and
 * reads back one success flag. Apollo takes the id, document and name from it, serializes the
 * input through the generated variables adapter, and decodes the reply into Data with the response
 * adapter. These fixed values live in the companion and are shared by all instances.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAuthVerifyV2Mutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileAuthVerifyV2Mutation_VariablesAdapter
import valdetor.gateway.selections.ProfileAuthVerifyV2MutationSelections
import valdetor.gateway.type.ProfileAuthActionLocalisationInput

data class ProfileAuthVerifyV2Mutation(
  val input: ProfileAuthActionLocalisationInput
) : Mutation<ProfileAuthVerifyV2Mutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ProfileAuthVerifyV2Mutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Data holds the single root field, and its success value is the only thing read back from the
   * mutation.
   */
  data class Data(
    val profileAuthVerifyV2: ProfileAuthVerifyV2
  ) : Mutation.Data

  data class ProfileAuthVerifyV2(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "1fdcb39898c18e903ea86296423a748a18290e569cf92b2a242bcfbb0112f84b"

    /**
     * The getter rebuilds the string on each read. ${'$'} produces a literal dollar sign where a
     * bare $ would start a template, and trimIndent removes the common indent and the blank edge
     * lines.
     */
    val OPERATION_DOCUMENT: String
      get() = """
    mutation ProfileAuthVerifyV2(${'$'}input: ProfileAuthActionLocalisationInput!) { profileAuthVerifyV2(input: ${'$'}input) { success } }
    """.trimIndent()

    const val OPERATION_NAME: String = "ProfileAuthVerifyV2"

    override val ADAPTER: Adapter<Data> = ProfileAuthVerifyV2Mutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    )
        .selections(ProfileAuthVerifyV2MutationSelections.__root)
        .build()
  }
}
