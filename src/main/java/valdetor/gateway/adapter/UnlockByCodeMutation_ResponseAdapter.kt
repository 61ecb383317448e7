/*
 * Converts the unlockByCodeV2 response between JSON and Kotlin with a two-pass read. The inner
 * adapter reads __typename, rewinds, and passes the whole object to the UnlockFragment adapter,
 * which builds a fragment value stored beside __typename. Data reaches the inner adapter through
 * obj(true), whose buffering allows that rewind. toJson writes __typename first and then the
 * fragment's fields, without opening a new object for them.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.UnlockByCodeMutation
import valdetor.gateway.fragment.UnlockFragmentImpl_ResponseAdapter

object UnlockByCodeMutation_ResponseAdapter {
  object Data : Adapter<UnlockByCodeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("unlockByCodeV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockByCodeMutation.Data {
      var _unlockByCodeV2: UnlockByCodeMutation.UnlockByCodeV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) keeps the whole unlockByCodeV2 object in memory, so
          // UnlockByCodeV2.fromJson can rewind and read it twice.
          0 -> _unlockByCodeV2 = UnlockByCodeV2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_unlockByCodeV2 == null) missingField(reader, "unlockByCodeV2")
      return UnlockByCodeMutation.Data(
          unlockByCodeV2 = _unlockByCodeV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockByCodeMutation.Data,
    ) {
      writer.name("unlockByCodeV2")
      UnlockByCodeV2.obj(true).toJson(writer, customScalarAdapters, value.unlockByCodeV2)
    }
  }

  object UnlockByCodeV2 : Adapter<UnlockByCodeMutation.UnlockByCodeV2> {
    /**
     * Only __typename is listed, so all other keys are left for the fragment pass after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockByCodeMutation.UnlockByCodeV2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // Because of the rewind, the fragment adapter sees the object from its first key onward.
      val unlockFragment = UnlockFragmentImpl_ResponseAdapter.UnlockFragment.fromJson(reader, customScalarAdapters)

      // missingField throws, so the model below is built only when both __typename and the
      // fragment were read.
      if (__typename == null) missingField(reader, "__typename")
      return UnlockByCodeMutation.UnlockByCodeV2(
          __typename = __typename,
          unlockFragment = unlockFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockByCodeMutation.UnlockByCodeV2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields straight into the current object, right after
      // __typename.
      UnlockFragmentImpl_ResponseAdapter.UnlockFragment.toJson(writer, customScalarAdapters, value.unlockFragment)
    }
  }
}
