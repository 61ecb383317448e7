/*
 * Declares the GraphQL mutation ProfileCustomCreatePassword, which takes a
 * CreateProfileCustomInput as its required $input variable. Its reply is read through the same
 * ProfileWithTokensFragment that the anonymous mutation uses. Because this is a data class over
 * input, two instances are equal only when their inputs are equal. An Apollo client reads id,
 * document and name from the companion constants and writes input through the generated variables
 * adapter in serializeVariables. It then parses the reply into Data with adapter and rootField.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileCustomCreatePasswordMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomCreatePasswordMutation_VariablesAdapter
import valdetor.gateway.fragment.ProfileWithTokensFragment
import valdetor.gateway.selections.ProfileCustomCreatePasswordMutationSelections
import valdetor.gateway.type.CreateProfileCustomInput

data class ProfileCustomCreatePasswordMutation(
  val input: CreateProfileCustomInput,
) : Mutation<ProfileCustomCreatePasswordMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    // Writing is delegated to the generated variables adapter, and withDefaultValues is passed
    // through unchanged. The document declares $input as non-null, so the input has to be present
    // in the written variables.
    ProfileCustomCreatePasswordMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "7769b50b11d4342517cfa7539d0048a28ad3c3549a2ca5c568127b02ead2d7e1"

    /**
     * The dollar signs are escaped so that Kotlin keeps $input as literal text instead of treating
     * it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation ProfileCustomCreatePassword(\$input: CreateProfileCustomInput!) { profileCustomCreatePassword(input: \$input) { __typename ...ProfileWithTokensFragment } }  fragment ProfileFragment on Profile { id name email emailVerified }  fragment TokensFragment on Tokens { refreshToken accessToken }  fragment ProfileWithTokensFragment on ProfileWithTokens { profile { __typename ...ProfileFragment } tokens { __typename ...TokensFragment } }"

    const val OPERATION_NAME: String = "ProfileCustomCreatePassword"

    /**
     * Same root shape as other operations: a data field of the Mutation type, whose children are
     * this mutation's generated selections.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(name = "data", type = valdetor.gateway.type.Mutation.type).selections(selections =
        ProfileCustomCreatePasswordMutationSelections.__root).build()

    override val ADAPTER: Adapter<ProfileCustomCreatePasswordMutation.Data> =
        ProfileCustomCreatePasswordMutation_ResponseAdapter.Data.obj()
  }

  /**
   * Holds the parsed reply; its single field is non-nullable.
   */
  data class Data(
    val profileCustomCreatePassword: ProfileCustomCreatePassword,
  ) : Mutation.Data

  /**
   * __typename is stored alongside the fragment's profile and token data.
   */
  data class ProfileCustomCreatePassword(
    val __typename: String,
    val profileWithTokensFragment: ProfileWithTokensFragment,
  )
}
