/*
 * Writes SavePushNotificationTokenMutation's variables: registrationToken as a single non-null
 * JSON string; the caller opens and closes the variables object around it.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.SavePushNotificationTokenMutation

object SavePushNotificationTokenMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SavePushNotificationTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("registrationToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.registrationToken)
  }
}
