/*
 * Converts JSON to and from the ClaygroundFragment data classes, with one nested adapter object
 * for each class. Each fromJson reads fields by name into local nullable variables until
 * selectName returns an index outside its list. It then rejects any missing required field and
 * builds the object. Each toJson writes the same names in a fixed order and hands every value to
 * the matching scalar, enum or nested adapter. The nesting runs from ClaygroundFragment to
 * Participant to ClaygroundParticipant to ActiveSubscriptionDatum, and the only state an adapter
 * holds is its name list.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import valdetor.gateway.type.ClaygroundParticipantRole
import valdetor.gateway.type.ValdeTorAppPlatform
import valdetor.gateway.type.SubscriptionDuration
import valdetor.gateway.type.adapter.ClaygroundParticipantRole_ResponseAdapter
import valdetor.gateway.type.adapter.ValdeTorAppPlatform_ResponseAdapter
import valdetor.gateway.type.adapter.SubscriptionDuration_ResponseAdapter

object ClaygroundFragmentImpl_ResponseAdapter {
  object ActiveSubscriptionDatum : Adapter<valdetor.gateway.fragment.ClaygroundFragment.ActiveSubscriptionDatum> {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must stay aligned with this order; for example, "name" yields 2 and is read as a plain
     * String.
     */
    val RESPONSE_NAMES: List<String> = listOf("duration", "id", "name", "platform")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundFragment.ActiveSubscriptionDatum {
      var duration: SubscriptionDuration? = null
      var id: String? = null
      var name: String? = null
      var platform: ValdeTorAppPlatform? = null

      while(true) {
        // Fields may arrive in any order, and each matched index fills one variable; any other
        // result ends the loop, which finishes this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> duration =
              SubscriptionDuration_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> platform =
              ValdeTorAppPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField ends execution, so Kotlin can smart-cast each checked variable to non-null;
      // that is what lets the constructor call below take these as non-null arguments.
      if (duration == null) {
        missingField(reader, "duration")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (platform == null) {
        missingField(reader, "platform")
      }
      return valdetor.gateway.fragment.ClaygroundFragment.ActiveSubscriptionDatum(
        duration = duration,
        id = id,
        name = name,
        platform = platform
      )
    }

    /**
     * Only the name/value pairs are written here; the surrounding object braces come from the
     * obj() wrapper that callers such as ClaygroundParticipant put around this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundFragment.ActiveSubscriptionDatum
    ) {
      writer.name("duration")
      SubscriptionDuration_ResponseAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("platform")
      ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
  }

  object ClaygroundParticipant : Adapter<valdetor.gateway.fragment.ClaygroundFragment.ClaygroundParticipant> {
    val RESPONSE_NAMES: List<String> = listOf("joinDate", "role", "email",
        "activeSubscriptionData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundFragment.ClaygroundParticipant {
      // Typed Any? because AnyAdapter passes through whatever JSON value arrives, whether a
      // string, number, map or list, without conversion.
      var joinDate: Any? = null
      var role: ClaygroundParticipantRole? = null
      var email: String? = null
      var activeSubscriptionData: List<valdetor.gateway.fragment.ClaygroundFragment.ActiveSubscriptionDatum>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> joinDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> role = ClaygroundParticipantRole_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, and no missingField check follows, so email
          // may be null or absent altogether.
          2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array that may be null, parsing each element as one
          // ActiveSubscriptionDatum object, with obj() handling the braces of each element.
          3 -> activeSubscriptionData =
              ActiveSubscriptionDatum.obj().list().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only joinDate and role are required here; email and activeSubscriptionData stay null when
      // they are missing.
      if (joinDate == null) {
        missingField(reader, "joinDate")
      }
      if (role == null) {
        missingField(reader, "role")
      }
      return valdetor.gateway.fragment.ClaygroundFragment.ClaygroundParticipant(
        joinDate = joinDate,
        role = role,
        email = email,
        activeSubscriptionData = activeSubscriptionData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundFragment.ClaygroundParticipant
    ) {
      writer.name("joinDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.joinDate)
      writer.name("role")
      ClaygroundParticipantRole_ResponseAdapter.toJson(writer, customScalarAdapters, value.role)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("activeSubscriptionData")
      // This uses the same composed adapter as fromJson, so a null list is written as JSON null
      // and each element is written inside its own braces.
      ActiveSubscriptionDatum.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.activeSubscriptionData)
    }
  }

  object Participant : Adapter<valdetor.gateway.fragment.ClaygroundFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf("claygroundParticipant", "id", "imageUrl",
        "name", "nameColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundFragment.Participant {
      // This stays null when the field is absent or null, and it has no missingField check below,
      // unlike the four string fields.
      var claygroundParticipant: valdetor.gateway.fragment.ClaygroundFragment.ClaygroundParticipant? = null
      var id: String? = null
      var imageUrl: String? = null
      var name: String? = null
      var nameColor: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().nullable() lets a JSON null through as null; otherwise the nested object is
          // parsed by the ClaygroundParticipant adapter.
          0 -> claygroundParticipant =
              ClaygroundParticipant.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> nameColor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four string fields are required, so any one of them missing aborts the whole
      // Participant.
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
      return valdetor.gateway.fragment.ClaygroundFragment.Participant(
        claygroundParticipant = claygroundParticipant,
        id = id,
        imageUrl = imageUrl,
        name = name,
        nameColor = nameColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundFragment.Participant
    ) {
      writer.name("claygroundParticipant")
      ClaygroundParticipant.obj().nullable().toJson(writer, customScalarAdapters,
          value.claygroundParticipant)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nameColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameColor)
    }
  }

  /**
   * This object shares its simple name with the model class it builds, so every reference to that
   * model is fully qualified to tell the two apart.
   */
  object ClaygroundFragment : Adapter<valdetor.gateway.fragment.ClaygroundFragment> {
    val RESPONSE_NAMES: List<String> = listOf("participants", "id", "createDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundFragment {
      var participants: List<valdetor.gateway.fragment.ClaygroundFragment.Participant>? = null
      var id: String? = null
      var createDate: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements are wrapped in nullable(), and every element is
          // parsed as a Participant object.
          0 -> participants = Participant.obj().list().fromJson(reader,
              customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (participants == null) {
        missingField(reader, "participants")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // createDate is read through AnyAdapter like joinDate, but here it is required, so a missing
      // value fails the parse.
      if (createDate == null) {
        missingField(reader, "createDate")
      }
      return valdetor.gateway.fragment.ClaygroundFragment(
        participants = participants,
        id = id,
        createDate = createDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundFragment
    ) {
      writer.name("participants")
      // Fields are written in the same order as RESPONSE_NAMES: participants, then id, then
      // createDate.
      Participant.obj().list().toJson(writer, customScalarAdapters,
          value.participants)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)
    }
  }
}
