/*
 * Converts the response of the push-notification-token mutation, a single boolean field, to and
 * from SavePushNotificationTokenMutation.Data.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import valdetor.gateway.SavePushNotificationTokenMutation

object SavePushNotificationTokenMutation_ResponseAdapter {
  object Data : Adapter<SavePushNotificationTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("savePushNotificationToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePushNotificationTokenMutation.Data {
      var savePushNotificationToken: Boolean? = null

      // Reads fields until selectName returns anything other than 0; if savePushNotificationToken
      // never appears, missingField below stops parsing instead of returning a Data with a default
      // value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> savePushNotificationToken = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SavePushNotificationTokenMutation.Data(
        savePushNotificationToken = savePushNotificationToken ?: missingField(reader, "savePushNotificationToken")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SavePushNotificationTokenMutation.Data
    ) {
      // Only the name and value are written; the surrounding object braces must already have been
      // opened by whoever calls this adapter.
      writer.name("savePushNotificationToken")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.savePushNotificationToken)
    }
  }
}
