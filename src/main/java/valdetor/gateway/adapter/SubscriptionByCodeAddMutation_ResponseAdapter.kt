/*
 * Converts the response of SubscriptionByCodeAddMutation between JSON and its data classes. Data
 * requires a single field, subscriptionByCodeAdd, and reads it through a buffered object adapter.
 * This lets the nested adapter read __typename, rewind, and hand the whole object to the
 * subscription fragment adapter. Writing follows the same shape: __typename first, then the
 * fragment's fields in the same object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.SubscriptionByCodeAddMutation
import valdetor.gateway.fragment.SubscriptionFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
object SubscriptionByCodeAddMutation_ResponseAdapter {
  /**
   * @nodoc
   */
  object Data: Adapter<SubscriptionByCodeAddMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("subscriptionByCodeAdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionByCodeAddMutation.Data {
      var subscriptionByCodeAdd: SubscriptionByCodeAddMutation.SubscriptionByCodeAdd? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which SubscriptionByCodeAdd.fromJson needs
          // because it rewinds the reader after reading __typename.
          0 -> subscriptionByCodeAdd = SubscriptionByCodeAdd.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no subscriptionByCodeAdd key, for example {}, the local stays null and
      // missingField throws, so no Data is built.
      return SubscriptionByCodeAddMutation.Data(
        subscriptionByCodeAdd = subscriptionByCodeAdd ?: missingField(reader, "subscriptionByCodeAdd")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionByCodeAddMutation.Data) {
      writer.name("subscriptionByCodeAdd")
      SubscriptionByCodeAdd.obj(true).toJson(writer, customScalarAdapters, value.subscriptionByCodeAdd)
    }
  }

  /**
   * @nodoc
   */
  object SubscriptionByCodeAdd: Adapter<SubscriptionByCodeAddMutation.SubscriptionByCodeAdd> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * If __typename comes after other keys, the loop still finds it; the fragment adapter then
     * reads every key again from the start once the reader is rewound.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionByCodeAddMutation.SubscriptionByCodeAdd {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment reads the same object again from the start
      reader.rewind()
      val subscriptionFragment = SubscriptionFragmentImpl_ResponseAdapter.SubscriptionFragment.fromJson(reader, customScalarAdapters)

      return SubscriptionByCodeAddMutation.SubscriptionByCodeAdd(
        __typename = __typename ?: missingField(reader, "__typename"),
        subscriptionFragment = subscriptionFragment
      )
    }

    /**
     * The fragment's fields are written into the same object as __typename, and no beginObject is
     * written here; the obj(true) wrapper in Data supplies the object's braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionByCodeAddMutation.SubscriptionByCodeAdd) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SubscriptionFragmentImpl_ResponseAdapter.SubscriptionFragment.toJson(writer, customScalarAdapters, value.subscriptionFragment)
    }
  }
}
