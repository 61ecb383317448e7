/*
 * Converts the clayground query response into GetClaygroundQuery.Data and its three child types,
 * and writes them back. Data reads an optional clayground object, a required profileMine object
 * and a required unlocks array, and wraps each child adapter in obj(true) so the child's JSON
 * object is buffered. Each child adapter first picks out __typename, then rewinds the buffered
 * object and passes it to a fragment adapter, which reads its own fields from the same JSON.
 * Writing mirrors this: __typename goes out first, then the fragment adapter writes its fields
 * into the same open object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import valdetor.gateway.GetClaygroundQuery
import valdetor.gateway.fragment.ClaygroundFragmentImpl_ResponseAdapter
import valdetor.gateway.fragment.ClaygroundProfileFragmentImpl_ResponseAdapter
import valdetor.gateway.fragment.ClaygroundUnlockFragmentImpl_ResponseAdapter

object GetClaygroundQuery_ResponseAdapter {
  object Clayground : Adapter<GetClaygroundQuery.Clayground> {
    /**
     * Only __typename is picked out in the first pass; the other fields of the object are read by
     * the fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetClaygroundQuery.Clayground {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // rewind() needs a buffered reader, which is why Data reaches this adapter through
      // obj(true); the fragment adapter then starts again at the object's first field.
      val claygroundFragment =
          ClaygroundFragmentImpl_ResponseAdapter.ClaygroundFragment.fromJson(reader,
          customScalarAdapters)
      // The __typename check runs after the fragment read, so a missing __typename throws only
      // once the fragment adapter has returned.
      return GetClaygroundQuery.Clayground(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundFragment = claygroundFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetClaygroundQuery.Clayground,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here, so the fragment's fields are written next to __typename
      // inside the object that obj(true) opened.
      ClaygroundFragmentImpl_ResponseAdapter.ClaygroundFragment.toJson(writer, customScalarAdapters,
          value.claygroundFragment)
    }
  }

  object Data : Adapter<GetClaygroundQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("clayground", "profileMine", "unlocks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetClaygroundQuery.Data {
      var _clayground: GetClaygroundQuery.Clayground? = null
      var _profileMine: GetClaygroundQuery.ProfileMine? = null
      var _unlocks: List<GetClaygroundQuery.Unlock>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // clayground goes through nullable() and has no missingField check, so both a JSON null
          // and an absent key leave it null.
          0 -> _clayground = Clayground.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _profileMine = ProfileMine.obj(true).fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the buffered object adapter to each element; an
          // empty array gives an empty list, which still passes the check below.
          2 -> _unlocks = Unlock.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // profileMine and unlocks are required: missingField throws if either key never appeared.
      val __profileMine = _profileMine ?: missingField(reader, "profileMine")
      val __unlocks = _unlocks ?: missingField(reader, "unlocks")
      return GetClaygroundQuery.Data(
        clayground = _clayground,
        profileMine = __profileMine,
        unlocks = __unlocks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetClaygroundQuery.Data,
    ) {
      writer.name("clayground")
      // Writing uses the same wrapped adapters as reading, so a null clayground is written as JSON
      // null and keys come out in the order clayground, profileMine, unlocks.
      Clayground.obj(true).nullable().toJson(writer, customScalarAdapters, value.clayground)
      writer.name("profileMine")
      ProfileMine.obj(true).toJson(writer, customScalarAdapters, value.profileMine)
      writer.name("unlocks")
      Unlock.obj(true).list().toJson(writer, customScalarAdapters, value.unlocks)
    }
  }

  /**
   * Same two-pass read as Clayground, here feeding ClaygroundProfileFragment, which is why Data
   * wraps it in obj(true) as well.
   */
  object ProfileMine : Adapter<GetClaygroundQuery.ProfileMine> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetClaygroundQuery.ProfileMine {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val claygroundProfileFragment =
          ClaygroundProfileFragmentImpl_ResponseAdapter.ClaygroundProfileFragment.fromJson(reader,
          customScalarAdapters)
      return GetClaygroundQuery.ProfileMine(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundProfileFragment = claygroundProfileFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetClaygroundQuery.ProfileMine,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ClaygroundProfileFragmentImpl_ResponseAdapter.ClaygroundProfileFragment.toJson(writer,
          customScalarAdapters, value.claygroundProfileFragment)
    }
  }

  /**
   * Applied to each element of unlocks; obj(true) buffers each element separately, so the rewind
   * returns to the start of that element only.
   */
  object Unlock : Adapter<GetClaygroundQuery.Unlock> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetClaygroundQuery.Unlock {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val claygroundUnlockFragment =
          ClaygroundUnlockFragmentImpl_ResponseAdapter.ClaygroundUnlockFragment.fromJson(reader,
          customScalarAdapters)
      return GetClaygroundQuery.Unlock(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundUnlockFragment = claygroundUnlockFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetClaygroundQuery.Unlock,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ClaygroundUnlockFragmentImpl_ResponseAdapter.ClaygroundUnlockFragment.toJson(writer,
          customScalarAdapters, value.claygroundUnlockFragment)
    }
  }
}
