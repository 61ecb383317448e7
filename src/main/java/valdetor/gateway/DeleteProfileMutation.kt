/*
 * Defines a GraphQL mutation with no arguments that requests profileDelete, a Boolean returned
 * directly under the root rather than nested in an object. Instances are stateless, so equality
 * and hashing follow the class, and each accessor returns the companion's shared constants. The
 * response adapter maps the reply's profileDelete field into Data.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.adapter.DeleteProfileMutation_ResponseAdapter
import valdetor.gateway.selections.DeleteProfileMutationSelections

class DeleteProfileMutation : Mutation<DeleteProfileMutation.Data> {
  override fun equals(other: Any?): Boolean = (other != null && other::class == this::class)

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so this writes nothing whatever the value of
   * withDefaultValues.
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
    val profileDelete: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "55eaf5f73f8d4858c77108d2cdc71b92c3d4b33cfa890fc32ec3adb323b0f013"

    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteProfileMutation { profileDelete }"

    const val OPERATION_NAME: String = "DeleteProfileMutation"

    override val ADAPTER: Adapter<Data> = DeleteProfileMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the mutation type, with its selection tree taken
     * from the selections object.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Mutation.type)
        .selections(DeleteProfileMutationSelections.__root)
        .build()
  }
}
