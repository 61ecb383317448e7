/*
 * Converts the JSON response of the in-app-purchase unlock mutation to and from its data classes.
 * Data reads unlockInAppPurchase as an array, and each element goes through UnlockInAppPurchase.
 * That adapter takes __typename, rewinds, and lets the shared unlock fragment adapter parse the
 * same element again. Writing mirrors this nesting, and a missing required field makes reading
 * throw.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.UnlockInAppPurchaseMutation
import valdetor.gateway.fragment.UnlockFragmentImpl_ResponseAdapter

object UnlockInAppPurchaseMutation_ResponseAdapter {
  object Data : Adapter<UnlockInAppPurchaseMutation.Data> {
    /**
     * The position in this list is the value selectName returns, and index 0 is handled below.
     */
    val RESPONSE_NAMES: List<String> = listOf("unlockInAppPurchase")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockInAppPurchaseMutation.Data {
      var _unlockInAppPurchase: List<UnlockInAppPurchaseMutation.UnlockInAppPurchase>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The field is a JSON array. obj(true) buffers each element separately, so the rewind
          // inside UnlockInAppPurchase only goes back to the start of that element.
          0 -> _unlockInAppPurchase = UnlockInAppPurchase.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only a field that was never read leaves this null and throws through missingField. An
      // empty array becomes an empty list and is accepted.
      return UnlockInAppPurchaseMutation.Data(
        unlockInAppPurchase = _unlockInAppPurchase ?: missingField(reader, "unlockInAppPurchase")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockInAppPurchaseMutation.Data) {
      writer.name("unlockInAppPurchase")
      // Uses the same buffered list adapter as fromJson, so every list entry is written as its own
      // object.
      UnlockInAppPurchase.obj(true).list().toJson(writer, customScalarAdapters, value.unlockInAppPurchase)
    }
  }

  object UnlockInAppPurchase : Adapter<UnlockInAppPurchaseMutation.UnlockInAppPurchase> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockInAppPurchaseMutation.UnlockInAppPurchase {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Moves back to the start of this element's object, because the loop above has already
      // consumed __typename and may have stopped partway through.
      reader.rewind()
      // The fragment adapter parses the whole element again, so its fields and __typename come
      // from the same JSON object.
      val unlockFragment = UnlockFragmentImpl_ResponseAdapter.UnlockFragment.fromJson(reader, customScalarAdapters)

      return UnlockInAppPurchaseMutation.UnlockInAppPurchase(
        __typename = _typename ?: missingField(reader, "__typename"),
        unlockFragment = unlockFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockInAppPurchaseMutation.UnlockInAppPurchase) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight after __typename, with no name of its own, so both
      // end up in one object.
      UnlockFragmentImpl_ResponseAdapter.UnlockFragment.toJson(writer, customScalarAdapters, value.unlockFragment)
    }
  }
}
