/*
 * Describes one GraphQL mutation that takes a ProfileVerifyApplyInput as $input and returns
 * whether it succeeded. Instances carry only the input. The id, document text, name, response
 * adapter and root field come from the companion and are the same for every instance. The Apollo
 * runtime reads them to send the request and decode the reply into Data.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileAuthVerifyApplyMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileAuthVerifyApplyMutation_VariablesAdapter
import valdetor.gateway.selections.ProfileAuthVerifyApplyMutationSelections
import valdetor.gateway.type.ProfileVerifyApplyInput

data class ProfileAuthVerifyApplyMutation(
  val input: ProfileVerifyApplyInput
) : Mutation<ProfileAuthVerifyApplyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The generated adapter writes the variables; it receives this instance and gets
    // withDefaultValues unchanged.
    ProfileAuthVerifyApplyMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileAuthVerifyApply: ProfileAuthVerifyApply
  ) : Mutation.Data

  data class ProfileAuthVerifyApply(
    val success: Boolean
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "05202e7f929ba542ba2c37171216f8cfa43d6440cebdcaf5765bb8d055d2c6c3"

    val OPERATION_DOCUMENT: String
      get() = """
    mutation ProfileAuthVerifyApply(${'$'}input: ProfileVerifyApplyInput!) { profileAuthVerifyApply(input: ${'$'}input) { success } }
    """.trimIndent()

    const val OPERATION_NAME: String = "ProfileAuthVerifyApply"

    /**
     * obj() wraps the generated Data adapter as an object adapter, and adapter() hands out this
     * single instance.
     */
    override val ADAPTER: Adapter<Data> = ProfileAuthVerifyApplyMutation_ResponseAdapter.Data.obj()

    /**
     * Pairs the root Mutation type with the compiled selection set, so the response shape is known
     * without parsing the document text.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Mutation.type
    )
        .selections(ProfileAuthVerifyApplyMutationSelections.__root)
        .build()
  }
}
