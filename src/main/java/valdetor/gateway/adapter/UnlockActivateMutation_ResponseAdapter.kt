/*
 * Parses and writes the unlockActivate response, reading its object twice: once for __typename,
 * and again after a rewind, when the shared fragment adapter reads the UnlockFragment fields. Data
 * wraps UnlockActivate with obj(true), which buffers the object in memory so that the rewind is
 * possible. Writing emits __typename and then lets the fragment adapter add its fields into the
 * same JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.UnlockActivateMutation
import valdetor.gateway.fragment.UnlockFragmentImpl_ResponseAdapter

object UnlockActivateMutation_ResponseAdapter {
  object Data : Adapter<UnlockActivateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("unlockActivate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivateMutation.Data {
      var _unlockActivate: UnlockActivateMutation.UnlockActivate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered form obj(true) is needed here, because the reader.rewind() call inside
          // UnlockActivate.fromJson works on that buffered copy.
          0 -> _unlockActivate = UnlockActivate.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_unlockActivate == null) missingField(reader, "unlockActivate")
      return UnlockActivateMutation.Data(
          unlockActivate = _unlockActivate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockActivateMutation.Data,
    ) {
      writer.name("unlockActivate")
      UnlockActivate.obj(true).toJson(writer, customScalarAdapters, value.unlockActivate)
    }
  }

  object UnlockActivate : Adapter<UnlockActivateMutation.UnlockActivate> {
    /**
     * Only __typename is matched in this loop, and the fragment adapter reads the remaining fields
     * in its own pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivateMutation.UnlockActivate {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter starts again from the beginning of the same object, not from where
      // the loop above stopped.
      val unlockFragment = UnlockFragmentImpl_ResponseAdapter.UnlockFragment.fromJson(reader, customScalarAdapters)

      // This check comes after the fragment pass, so a missing __typename is reported only if that
      // pass finished without throwing.
      if (__typename == null) missingField(reader, "__typename")
      return UnlockActivateMutation.UnlockActivate(
          __typename = __typename,
          unlockFragment = unlockFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockActivateMutation.UnlockActivate,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is begun here, so the fragment's fields land in the same JSON object as
      // __typename.
      UnlockFragmentImpl_ResponseAdapter.UnlockFragment.toJson(writer, customScalarAdapters, value.unlockFragment)
    }
  }
}
