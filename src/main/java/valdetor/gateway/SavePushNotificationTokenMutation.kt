/*
 * Describes a GraphQL mutation that sends a push notification registration token, in Apollo Kotlin
 * form. The token string is the only variable, and a separate variables adapter writes it out.
 * ADAPTER reads the reply into Data, which holds just the Boolean that the
 * savePushNotificationToken field returns. Shared operation metadata sits in the companion object,
 * so instances differ only in the token.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.SavePushNotificationTokenMutation_ResponseAdapter
import valdetor.gateway.adapter.SavePushNotificationTokenMutation_VariablesAdapter
import valdetor.gateway.selections.SavePushNotificationTokenMutationSelections

import java.io.IOException

data class SavePushNotificationTokenMutation(
  val registrationToken: String,
) : Mutation<SavePushNotificationTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SavePushNotificationTokenMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * The field has no sub-selection in the document, so the whole response is one Boolean, typed
   * non-null here.
   */
  data class Data(
    val savePushNotificationToken: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "a9524a543ab7b3755eb71a0cc2741aa46c1d2e97b036a25335b075491c7f4a0f"

    /**
     * As a getter, this returns the text from the literal on each read; each ${'$'} piece yields a
     * literal dollar sign for the variable reference.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SavePushNotificationTokenMutation(${'$'}registrationToken: String!) { savePushNotificationToken(registrationToken: ${'$'}registrationToken) }"

    const val OPERATION_NAME: String = "SavePushNotificationTokenMutation"

    override val ADAPTER: Adapter<Data> = SavePushNotificationTokenMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
          name = "data",
          type = valdetor.gateway.type.Mutation.type
        )
        .selections(SavePushNotificationTokenMutationSelections.__root)
        .build()
  }
}
