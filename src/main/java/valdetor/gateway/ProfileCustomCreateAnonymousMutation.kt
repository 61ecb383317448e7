/*
 * Declares a GraphQL mutation with no arguments that sends the ProfileCustomCreateAnonymous
 * document. The reply is read through ProfileWithTokensFragment, which selects a profile's id,
 * name, email and emailVerified plus a refresh token and an access token. An Apollo client gets
 * id, document and name from the companion constants, writes no variables, and then parses the
 * JSON reply into Data using adapter and rootField. The class holds no state of its own.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.ProfileCustomCreateAnonymousMutation_ResponseAdapter
import valdetor.gateway.fragment.ProfileWithTokensFragment
import valdetor.gateway.selections.ProfileCustomCreateAnonymousMutationSelections

class ProfileCustomCreateAnonymousMutation() :
    Mutation<ProfileCustomCreateAnonymousMutation.Data> {

  /**
   * With no properties to compare, every instance equals any other instance of the same runtime
   * class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Hashing the class keeps this consistent with equals, so all instances share one hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    // This operation has no variables
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "559db3b75b9760b51b390674d85e7158fe79fafa54316201ccf9ec20363cf9be"

    /**
     * Because this is a getter, the text is returned on each read rather than kept in a backing
     * field. It carries every fragment the mutation spreads, because the server needs each
     * fragment's definition in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation ProfileCustomCreateAnonymous { profileCustomCreateAnonymous { __typename ...ProfileWithTokensFragment } }  fragment ProfileFragment on Profile { id name email emailVerified }  fragment TokensFragment on Tokens { refreshToken accessToken }  fragment ProfileWithTokensFragment on ProfileWithTokens { profile { __typename ...ProfileFragment } tokens { __typename ...TokensFragment } }"

    const val OPERATION_NAME: String = "ProfileCustomCreateAnonymous"

    /**
     * Root of the compiled selection tree: a field named data of the schema's Mutation type, with
     * children taken from the generated selections.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(name = "data", type = valdetor.gateway.type.Mutation.type).selections(selections =
        ProfileCustomCreateAnonymousMutationSelections.__root).build()

    override val ADAPTER: Adapter<ProfileCustomCreateAnonymousMutation.Data> =
        ProfileCustomCreateAnonymousMutation_ResponseAdapter.Data.obj()
  }

  /**
   * The field is non-nullable, so this class cannot represent a reply that lacks it.
   */
  data class Data(
    val profileCustomCreateAnonymous: ProfileCustomCreateAnonymous,
  ) : Mutation.Data

  /**
   * __typename is requested explicitly in the document and is stored next to the fragment's data.
   */
  data class ProfileCustomCreateAnonymous(
    val __typename: String,
    val profileWithTokensFragment: ProfileWithTokensFragment,
  )
}
