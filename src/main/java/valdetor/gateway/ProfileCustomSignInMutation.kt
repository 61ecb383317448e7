/*
 * Defines a GraphQL mutation that sends a ProfileCustomSignIn input and reads back a profile
 * together with its tokens. Each instance carries only the variables, and its overrides return
 * constants from the companion object, so every instance reports the same id, document, name,
 * adapter and root field. Variables are written by the generated variables adapter, and the
 * response is decoded by the response adapter into Data, whose ProfileCustomSignIn holds
 * __typename and the ProfileWithTokensFragment fields.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCustomSignInMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomSignInMutation_VariablesAdapter
import valdetor.gateway.fragment.ProfileWithTokensFragment
import valdetor.gateway.selections.ProfileCustomSignInMutationSelections

data class ProfileCustomSignInMutation(
  val input: valdetor.gateway.type.ProfileCustomSignIn
) : Mutation<ProfileCustomSignInMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance so the adapter can read input, and forwards withDefaultValues
    // unchanged.
    ProfileCustomSignInMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "955366c5486cf8bb704e70fa40808a37aeb564f39846fef5e5c19271f7ba66a9"

    /**
     * The operation spreads ProfileWithTokensFragment, which spreads ProfileFragment and
     * TokensFragment, so all three definitions must appear in this text. Dropping any one leaves a
     * spread in the document that refers to an undefined fragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileCustomSignIn(\$input: ProfileCustomSignIn!) { profileCustomSignIn(input: \$input) { __typename ...ProfileWithTokensFragment } }  fragment ProfileFragment on Profile { id name email emailVerified }  fragment TokensFragment on Tokens { refreshToken accessToken }  fragment ProfileWithTokensFragment on ProfileWithTokens { profile { __typename ...ProfileFragment } tokens { __typename ...TokensFragment } }"

    const val OPERATION_NAME: String = "ProfileCustomSignIn"

    override val ADAPTER: Adapter<Data> = ProfileCustomSignInMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema's Mutation type, with its selections
     * taken from the generated selections object.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        valdetor.gateway.type.Mutation.type)
        .selections(ProfileCustomSignInMutationSelections.__root)
        .build()
  }

  data class Data(
    val profileCustomSignIn: ProfileCustomSignIn
  ) : Mutation.Data

  /**
   * __typename is kept beside the fragment because the document asks for it right before the
   * spread.
   */
  data class ProfileCustomSignIn(
    val __typename: String,
    val profileWithTokensFragment: ProfileWithTokensFragment
  )
}
