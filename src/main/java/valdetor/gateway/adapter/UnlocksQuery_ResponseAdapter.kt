/*
 * Converts the JSON response of UnlocksQuery to and from its Kotlin model. Data reads the
 * top-level unlocks array and hands each element to Unlock. Unlock reads __typename, then rewinds
 * that same buffered element so UnlockFragmentImpl_ResponseAdapter can read the fragment fields
 * from the start. Writing follows the same path in reverse, putting __typename and the fragment
 * fields into one object.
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
import valdetor.gateway.UnlocksQuery
import valdetor.gateway.fragment.UnlockFragmentImpl_ResponseAdapter

object UnlocksQuery_ResponseAdapter {

  // region data adapter
  object Data : Adapter<UnlocksQuery.Data> {
    /**
     * Each name's index in this list is the branch number selectName returns; any other result
     * ends the read.
     */
    val RESPONSE_NAMES: List<String> = listOf("unlocks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlocksQuery.Data {
      var unlocks: List<UnlocksQuery.Unlock>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Unlock can rewind it. If the unlocks key appears
          // twice, the later value overwrites the earlier one.
          0 -> unlocks = Unlock.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlocksQuery.Data(
          unlocks = unlocks ?: missingField(reader, "unlocks")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlocksQuery.Data) {
      writer.name("unlocks")
      Unlock.obj(true).list().toJson(writer, customScalarAdapters, value.unlocks)
    }
  }
  // endregion

  // region unlock adapter
  object Unlock : Adapter<UnlocksQuery.Unlock> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlocksQuery.Unlock {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the fragment adapter would start after the fields already read here
      // and could miss them.
      reader.rewind()
      val unlockFragment = UnlockFragmentImpl_ResponseAdapter.UnlockFragment.fromJson(reader,
          customScalarAdapters)

      return UnlocksQuery.Unlock(
          __typename = __typename ?: missingField(reader, "__typename"),
          unlockFragment = unlockFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlocksQuery.Unlock) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, because the fragment's fields go into the object that
      // the obj wrapper has already opened.
      UnlockFragmentImpl_ResponseAdapter.UnlockFragment.toJson(writer, customScalarAdapters,
          value.unlockFragment)
    }
  }
  // endregion
}
