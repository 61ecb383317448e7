/*
 * Converts CharPostFragment values to and from JSON with Apollo's streaming reader and writer. The
 * outer adapter reads each field by its position in RESPONSE_NAMES into a nullable local, checks
 * every required field and then builds the data class. The nested profile object goes to the
 * Profile adapter wrapped by obj(), which opens and closes that inner object. The outer adapter
 * never begins or ends its own object, so the caller must already have entered it when reading or
 * begun it when writing.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CharPostFragmentImpl_ResponseAdapter {
  object CharPostFragment : Adapter<valdetor.gateway.fragment.CharPostFragment> {
    /**
     * Order matters here, because selectName returns the index of the matched name and that index
     * picks the branch in fromJson, so these entries must stay aligned with the when cases.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "characterId",
        "elementName",
        "isLiked",
        "likesCount",
        "createDate",
        "id",
        "imageUrl",
        "name",
        "nameColor",
        "profile",
        "updateDate",
        "viewedByMe"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.CharPostFragment {
      // Every local starts as null, so after the loop a null marks a name that never appeared; the
      // JSON may present the fields in any order.
      var characterId: String? = null
      var elementName: String? = null
      var isLiked: Boolean? = null
      var likesCount: Int? = null
      var createDate: Any? = null
      var id: String? = null
      var imageUrl: String? = null
      var name: String? = null
      var nameColor: String? = null
      var profile: valdetor.gateway.fragment.CharPostFragment.Profile? = null
      var updateDate: Any? = null
      var viewedByMe: Boolean? = null

      // Any index outside 0 to 11 ends the loop and treats the object as fully read; a field that
      // appears twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> characterId = StringAdapter.fromJson(reader, customScalarAdapters)
          // elementName may be JSON null and is the only field left unchecked below, so a missing
          // value and a null value both end up as null.
          1 -> elementName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isLiked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> likesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // createDate is kept as whatever untyped value AnyAdapter builds from the JSON, with no
          // date parsing.
          4 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> nameColor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps Profile so that the nested JSON object is begun and ended around
          // Profile.fromJson.
          9 -> profile = Profile.obj().fromJson(reader, customScalarAdapters)
          10 -> updateDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> viewedByMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws and returns Nothing, so a required field that stayed null stops
      // parsing here; past each check the compiler smart-casts that local to non-null for the
      // constructor call.
      if (characterId == null) {
        missingField(reader, "characterId")
      }
      if (isLiked == null) {
        missingField(reader, "isLiked")
      }
      if (likesCount == null) {
        missingField(reader, "likesCount")
      }
      if (createDate == null) {
        missingField(reader, "createDate")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (imageUrl == null) {
        missingField(reader, "imageUrl")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (nameColor == null) {
        missingField(reader, "nameColor")
      }
      if (profile == null) {
        missingField(reader, "profile")
      }
      if (updateDate == null) {
        missingField(reader, "updateDate")
      }
      if (viewedByMe == null) {
        missingField(reader, "viewedByMe")
      }
      // elementName is passed as it is, and every other argument is non-null because of the checks
      // above.
      return valdetor.gateway.fragment.CharPostFragment(
        characterId = characterId,
        elementName = elementName,
        isLiked = isLiked,
        likesCount = likesCount,
        createDate = createDate,
        id = id,
        imageUrl = imageUrl,
        name = name,
        nameColor = nameColor,
        profile = profile,
        updateDate = updateDate,
        viewedByMe = viewedByMe
      )
    }

    /**
     * Writes the twelve fields in RESPONSE_NAMES order without beginObject or endObject, so the
     * output is only valid inside an object the caller opened; a null elementName is written as
     * JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.CharPostFragment
    ) {
      writer.name("characterId")
      StringAdapter.toJson(writer, customScalarAdapters, value.characterId)
      writer.name("elementName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.elementName)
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
      // obj() writes the braces around the nested profile object.
      Profile.obj().toJson(writer, customScalarAdapters, value.profile)
      writer.name("updateDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updateDate)
      writer.name("viewedByMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.viewedByMe)
    }
  }

  /**
   * Reads and writes the nested name and id pair; it is only called through obj(), which supplies
   * the surrounding object boundaries.
   */
  object Profile : Adapter<valdetor.gateway.fragment.CharPostFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.CharPostFragment.Profile {
      var name: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and a missing one throws through missingField, which names that
      // field.
      if (name == null) {
        missingField(reader, "name")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return valdetor.gateway.fragment.CharPostFragment.Profile(
        name = name,
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.CharPostFragment.Profile
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
