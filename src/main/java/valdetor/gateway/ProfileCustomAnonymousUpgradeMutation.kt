/*
 * Describes a GraphQL mutation that sends an UpgradeAnonymousProfileCustomInput and reads back a
 * profile together with its tokens. As in ProfileCreateMutation, the instance holds only the input
 * and hands variable writing to its variables adapter. The companion object supplies the id, name,
 * document text, response adapter and root field. The response is parsed into Data, whose single
 * field keeps the returned __typename next to the ProfileWithTokensFragment data read from the
 * same object.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCustomAnonymousUpgradeMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomAnonymousUpgradeMutation_VariablesAdapter
import valdetor.gateway.fragment.ProfileWithTokensFragment
import valdetor.gateway.selections.ProfileCustomAnonymousUpgradeMutationSelections
import valdetor.gateway.type.UpgradeAnonymousProfileCustomInput

data class ProfileCustomAnonymousUpgradeMutation(
  val input: UpgradeAnonymousProfileCustomInput
) : Mutation<ProfileCustomAnonymousUpgradeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    ProfileCustomAnonymousUpgradeMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "343f714859f61c214b4209447a33bba6d5311f850064998884c172ff93504aff"

    const val OPERATION_NAME: String = "ProfileCustomAnonymousUpgrade"

    /**
     * The document carries the definitions of all three fragments after the operation because
     * ProfileWithTokensFragment spreads ProfileFragment and TokensFragment. Dropping any of these
     * definitions would leave a spread with nothing to resolve against.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation ProfileCustomAnonymousUpgrade(\$input: UpgradeAnonymousProfileCustomInput!) { profileCustomAnonymousUpgrade(input: \$input) { __typename ...ProfileWithTokensFragment } }  fragment ProfileFragment on Profile { id name email emailVerified }  fragment TokensFragment on Tokens { refreshToken accessToken }  fragment ProfileWithTokensFragment on ProfileWithTokens { profile { __typename ...ProfileFragment } tokens { __typename ...TokensFragment } }"

    override val ADAPTER: Adapter<Data> = ProfileCustomAnonymousUpgradeMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type).selections(ProfileCustomAnonymousUpgradeMutationSelections.__root).build()

  }

  data class Data(
    val profileCustomAnonymousUpgrade: ProfileCustomAnonymousUpgrade
  ) : Mutation.Data

  /**
   * The document requests __typename beside each fragment spread, so it is kept here as its own
   * field alongside the fragment data.
   */
  data class ProfileCustomAnonymousUpgrade(
    val __typename: String,
    val profileWithTokensFragment: ProfileWithTokensFragment
  )
}
