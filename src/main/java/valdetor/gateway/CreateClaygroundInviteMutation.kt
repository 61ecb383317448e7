/*
 * Defines a GraphQL mutation with no arguments whose result is a single invite URL string.
 * Instances hold no state, so equality and hashing depend only on the class, and every method
 * returns a constant from the companion. The response adapter parses replies into Data. The root
 * field lists the selections made under the mutation type.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.CreateClaygroundInviteMutation_ResponseAdapter
import valdetor.gateway.selections.CreateClaygroundInviteMutationSelections

class CreateClaygroundInviteMutation : Mutation<CreateClaygroundInviteMutation.Data> {
  /**
   * With no fields, any two instances compare equal, so the hash is taken from the class alone to
   * stay consistent with equals.
   */
  override fun equals(other: Any?): Boolean = (other != null && other::class == this::class)

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the document declares no variables, so nothing is ever written to
   * the writer.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val claygroundInvitationCreate: ClaygroundInvitationCreate,
  ) : Mutation.Data

  data class ClaygroundInvitationCreate(
    val url: String,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "7167b40f1dfce2232e6df71d4f3aef20c2440d4c4233b919564fcadb4b608636"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateClaygroundInvite { claygroundInvitationCreate { url } }"

    const val OPERATION_NAME: String = "CreateClaygroundInvite"

    override val ADAPTER: Adapter<Data> = CreateClaygroundInviteMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(CreateClaygroundInviteMutationSelections.__root)
        .build()
  }
}
