/*
 * Converts the JSON response of the unlock-from-link mutation to and from its data classes. Data
 * reads the single unlockFromLinkCreateV2 object through UnlockFromLinkCreateV2, which takes
 * __typename, rewinds the reader and hands the same JSON object to the shared unlock fragment
 * adapter. Writing follows the same order, and a required field that never appears makes reading
 * throw through missingField.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.UnlockFromLinkCreateMutation
import valdetor.gateway.fragment.UnlockFragmentImpl_ResponseAdapter

object UnlockFromLinkCreateMutation_ResponseAdapter {
  object Data : Adapter<UnlockFromLinkCreateMutation.Data> {
    /**
     * selectName returns a position in this list, so index 0 in the when below stands for
     * unlockFromLinkCreateV2.
     */
    val RESPONSE_NAMES: List<String> = listOf("unlockFromLinkCreateV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockFromLinkCreateMutation.Data {
      var _unlockFromLinkCreateV2: UnlockFromLinkCreateMutation.UnlockFromLinkCreateV2? = null
      // The loop runs until selectName returns anything other than 0. A repeated key simply
      // overwrites the value read before it.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, so UnlockFromLinkCreateV2 can call rewind on it
          // and read it a second time.
          0 -> _unlockFromLinkCreateV2 = UnlockFromLinkCreateV2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the field was never read, missingField throws instead of building Data with a null.
      return UnlockFromLinkCreateMutation.Data(
        unlockFromLinkCreateV2 = _unlockFromLinkCreateV2 ?: missingField(reader, "unlockFromLinkCreateV2")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockFromLinkCreateMutation.Data) {
      writer.name("unlockFromLinkCreateV2")
      UnlockFromLinkCreateV2.obj(true).toJson(writer, customScalarAdapters, value.unlockFromLinkCreateV2)
    }
  }

  object UnlockFromLinkCreateV2 : Adapter<UnlockFromLinkCreateMutation.UnlockFromLinkCreateV2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockFromLinkCreateMutation.UnlockFromLinkCreateV2 {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding sends the reader back to the first field of this object, so the fragment adapter
      // reads the whole object rather than starting where the __typename loop stopped.
      reader.rewind()
      val unlockFragment = UnlockFragmentImpl_ResponseAdapter.UnlockFragment.fromJson(reader, customScalarAdapters)

      return UnlockFromLinkCreateMutation.UnlockFromLinkCreateV2(
        __typename = _typename ?: missingField(reader, "__typename"),
        unlockFragment = unlockFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockFromLinkCreateMutation.UnlockFromLinkCreateV2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment call, so the fragment's fields land in the same
      // JSON object as __typename, just as fromJson reads both from one object.
      UnlockFragmentImpl_ResponseAdapter.UnlockFragment.toJson(writer, customScalarAdapters, value.unlockFragment)
    }
  }
}
