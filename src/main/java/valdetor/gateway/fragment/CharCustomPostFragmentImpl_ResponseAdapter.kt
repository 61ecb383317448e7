/*
 * Reads and writes CharCustomPostFragment and its nested Profile as JSON objects. fromJson
 * collects each known key into a nullable local and loops until selectName gives no further match.
 * It then builds the data class, throwing through missingField for any key it never saw. toJson
 * writes every field under its key in a fixed order. Opening and closing each object is left to an
 * obj() wrapper, as this adapter does for profile.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CharCustomPostFragmentImpl_ResponseAdapter {

  // region charCustomPostFragment adapter
  object CharCustomPostFragment : Adapter<valdetor.gateway.fragment.CharCustomPostFragment> {
    /**
     * Each name's position here must match the when branches below, so a selectName result of 8
     * means profile; reordering one without the other sends values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("characterCustomId", "isLiked", "likesCount",
            "createDate", "id", "imageUrl", "name", "nameColor", "profile", "updateDate",
            "viewedByMe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.CharCustomPostFragment {
      // Each local stays null until its key is read, and a key seen twice keeps its last value.
      var characterCustomId: String? = null
      var isLiked: Boolean? = null
      var likesCount: Int? = null
      var createDate: Any? = null
      var id: String? = null
      var imageUrl: String? = null
      var name: String? = null
      var nameColor: String? = null
      var profile: valdetor.gateway.fragment.CharCustomPostFragment.Profile? = null
      var updateDate: Any? = null
      var viewedByMe: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> characterCustomId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isLiked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> likesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter takes the raw JSON value as it arrives, so createDate is not parsed into a
          // date type here.
          3 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> nameColor = StringAdapter.fromJson(reader, customScalarAdapters)
          // Profile.obj() opens and closes the nested object around Profile.fromJson; it is
          // unbuffered because nothing rewinds it.
          8 -> profile = Profile.obj().fromJson(reader, customScalarAdapters)
          9 -> updateDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> viewedByMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in the order written, so when several keys are missing the error
      // names the first one in this list; with both isLiked and id absent, it reports isLiked.
      return valdetor.gateway.fragment.CharCustomPostFragment(
        characterCustomId = characterCustomId ?: missingField(reader, "characterCustomId"),
        isLiked = isLiked ?: missingField(reader, "isLiked"),
        likesCount = likesCount ?: missingField(reader, "likesCount"),
        createDate = createDate ?: missingField(reader, "createDate"),
        id = id ?: missingField(reader, "id"),
        imageUrl = imageUrl ?: missingField(reader, "imageUrl"),
        name = name ?: missingField(reader, "name"),
        nameColor = nameColor ?: missingField(reader, "nameColor"),
        profile = profile ?: missingField(reader, "profile"),
        updateDate = updateDate ?: missingField(reader, "updateDate"),
        viewedByMe = viewedByMe ?: missingField(reader, "viewedByMe")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: valdetor.gateway.fragment.CharCustomPostFragment) {
      // Key order here follows RESPONSE_NAMES. Reading matches fields by name, so this order only
      // sets the output layout.
      writer.name("characterCustomId")
      StringAdapter.toJson(writer, customScalarAdapters, value.characterCustomId)

      writer.name("isLiked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiked)

      writer.name("likesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.likesCount)

      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("nameColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameColor)

      writer.name("profile")
      // The nested profile uses the same obj() wrapper as on read, so Profile.toJson writes only
      // its two fields.
      Profile.obj().toJson(writer, customScalarAdapters, value.profile)

      writer.name("updateDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updateDate)

      writer.name("viewedByMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.viewedByMe)
    }
  }
  // endregion

  // region profile adapter
  object Profile : Adapter<valdetor.gateway.fragment.CharCustomPostFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("name", "id")

    /**
     * Same read pattern as the outer adapter: any selectName result other than 0 or 1 stops the
     * loop, and a missing name or id throws through missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.CharCustomPostFragment.Profile {
      var name: String? = null
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return valdetor.gateway.fragment.CharCustomPostFragment.Profile(
        name = name ?: missingField(reader, "name"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: valdetor.gateway.fragment.CharCustomPostFragment.Profile) {
      // Both fields are non-null strings, so this method never writes a null value.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
  // endregion
}
