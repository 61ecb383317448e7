/*
 * Converts the JSON response holding a subscriptionCreate object to and from its Kotlin model, in
 * two levels: Data holds that one object, and SubscriptionCreate holds its success flag.
 * Data.fromJson passes the nested object to SubscriptionCreate through obj(), which opens and
 * closes the JSON object around it, and toJson follows the same path in the same order.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.SubscriptionCreateMutation

object SubscriptionCreateMutation_ResponseAdapter {
  object Data : Adapter<SubscriptionCreateMutation.Data> {
    /**
     * The position of each name is its index: selectName reports a match as that index, so 0 here
     * means subscriptionCreate.
     */
    val RESPONSE_NAMES: List<String> = listOf("subscriptionCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCreateMutation.Data {
      var _subscriptionCreate: SubscriptionCreateMutation.SubscriptionCreate? = null
      // Keeps reading while selectName reports index 0, and any other result ends the loop. A
      // repeated key therefore overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subscriptionCreate = SubscriptionCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so an absent subscriptionCreate fails the parse and the constructor
      // below only receives a non-null value.
      if (_subscriptionCreate == null) missingField(reader, "subscriptionCreate")
      return SubscriptionCreateMutation.Data(
          subscriptionCreate = _subscriptionCreate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionCreateMutation.Data,
    ) {
      writer.name("subscriptionCreate")
      SubscriptionCreate.obj().toJson(writer, customScalarAdapters, value.subscriptionCreate)
    }
  }

  object SubscriptionCreate : Adapter<SubscriptionCreateMutation.SubscriptionCreate> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCreateMutation.SubscriptionCreate {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response such as {"success": true} yields success = true, while {} reaches missingField
      // and throws.
      if (_success == null) missingField(reader, "success")
      return SubscriptionCreateMutation.SubscriptionCreate(
          success = _success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionCreateMutation.SubscriptionCreate,
    ) {
      // Only the key and value are written here, and the surrounding begin and end of the object
      // come from the obj() wrapper used in Data.toJson.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
