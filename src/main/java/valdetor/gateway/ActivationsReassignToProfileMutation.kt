/*
 * Defines the ActivationsReassignToProfile mutation for Apollo. Each instance holds one
 * AnonymousProfileIdDto input, and every instance method returns a constant from the companion or
 * delegates to a generated adapter. When the mutation runs, serializeVariables writes the input as
 * the $input variable. ADAPTER then parses the response into Data, which holds a single result
 * object with a success flag.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ActivationsReassignToProfileMutation_ResponseAdapter
import valdetor.gateway.adapter.ActivationsReassignToProfileMutation_VariablesAdapter
import valdetor.gateway.selections.ActivationsReassignToProfileMutationSelections
import valdetor.gateway.type.AnonymousProfileIdDto

import java.io.IOException

/**
 * As a data class, equality and hashing follow the input value, so equality depends on how
 * AnonymousProfileIdDto defines equals.
 */
data class ActivationsReassignToProfileMutation(
  public val input: AnonymousProfileIdDto,
) : Mutation<ActivationsReassignToProfileMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // How the AnonymousProfileIdDto fields are encoded inside $input is decided by the variables
    // adapter, not by this class.
    ActivationsReassignToProfileMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  public data class ActivationsReassignToProfile(
    public val success: Boolean,
  )

  /**
   * The field is marked deprecated in favour of contentReassignToProfile, yet the operation
   * document still selects it. Reading this property therefore raises a Kotlin deprecation warning
   * at each call site.
   */
  public data class Data(
    @Deprecated(message = "Use `contentReassignToProfile` instead")
    public val activationsReassignToProfile: ActivationsReassignToProfile,
  ) : Mutation.Data

  public companion object : ExecutableDefinition<Data> {
    /**
     * This is the fixed value returned by id(); it is independent of input, so it is the same for
     * every instance.
     */
    public const val OPERATION_ID: String =
        "6182f68542a9d26175dd0c9645b6ed24a191003050b6dddabef9810096956c69"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation ActivationsReassignToProfile($input: AnonymousProfileIdDto!) {
     *   activationsReassignToProfile(input: $input) {
     *     success
     *   }
     * }
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation ActivationsReassignToProfile(\$input: AnonymousProfileIdDto!) { activationsReassignToProfile(input: \$input) { success } }"

    public const val OPERATION_NAME: String = "ActivationsReassignToProfile"

    /**
     * The root field is named data and typed as the gateway Mutation type. Its nested selections
     * are the ones declared for this operation, so they must match the document in
     * OPERATION_DOCUMENT.
     */
    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
          name = "data",
          type = valdetor.gateway.type.Mutation.type
      )
      .selections(selections = ActivationsReassignToProfileMutationSelections.__root)
      .build()

    /**
     * obj() wraps the Data adapter so that it reads and writes a JSON object. The adapter is
     * created once in the companion and shared by all instances.
     */
    public override val ADAPTER: Adapter<Data> = ActivationsReassignToProfileMutation_ResponseAdapter.Data.obj()
  }
}
