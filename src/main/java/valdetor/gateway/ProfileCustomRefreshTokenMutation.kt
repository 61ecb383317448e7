/*
 * Defines a GraphQL mutation that sends a RefreshTokenInput and reads back
 * profileCustomRefreshToken as its __typename plus the TokensFragment fields. The runtime writes
 * the variable through serializeVariables, sends the document or its id, and decodes the reply
 * with ADAPTER into Data. The fragment's refreshToken and accessToken end up inside the
 * tokensFragment property, not as direct fields of ProfileCustomRefreshToken. Operation metadata
 * is shared through the companion object.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProfileCustomRefreshTokenMutation_ResponseAdapter
import valdetor.gateway.adapter.ProfileCustomRefreshTokenMutation_VariablesAdapter
import valdetor.gateway.fragment.TokensFragment
import valdetor.gateway.selections.ProfileCustomRefreshTokenMutationSelections
import valdetor.gateway.type.RefreshTokenInput

data class ProfileCustomRefreshTokenMutation(
  val input: RefreshTokenInput
) : Mutation<ProfileCustomRefreshTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ProfileCustomRefreshTokenMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val profileCustomRefreshToken: ProfileCustomRefreshToken
  ) : Mutation.Data

  data class ProfileCustomRefreshToken(
    val __typename: String,
    val tokensFragment: TokensFragment
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "440a8b1c2e1f3493499df3303e453b20a51a91756f54d3937eee18affa3e77ca"

    val OPERATION_DOCUMENT: String
      get() = "mutation ProfileCustomRefreshToken(\$input: RefreshTokenInput!) { profileCustomRefreshToken(input: \$input) { __typename ...TokensFragment } }  fragment TokensFragment on Tokens { refreshToken accessToken }"

    const val OPERATION_NAME: String = "ProfileCustomRefreshToken"

    override val ADAPTER: Adapter<Data> = ProfileCustomRefreshTokenMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(ProfileCustomRefreshTokenMutationSelections.__root).build()
  }
}
