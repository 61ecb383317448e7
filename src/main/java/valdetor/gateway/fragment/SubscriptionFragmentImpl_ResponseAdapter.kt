/*
 * Converts SubscriptionFragment to and from JSON for the Apollo GraphQL runtime. fromJson reads
 * the fields of an already opened object into nullable locals, in any order. It then builds the
 * data class and ends with an error for any required field that never arrived. toJson writes the
 * ten fields back under the same names, handing the enums to their own response adapters and the
 * dates to the untyped Any adapters. Neither method opens or closes the JSON object, so the caller
 * must do that around each call.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import valdetor.gateway.type.adapter.ValdeTorAppPlatform_ResponseAdapter
import valdetor.gateway.type.adapter.SubscriptionDuration_ResponseAdapter
import valdetor.gateway.type.adapter.SubscriptionStatus_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UnnecessaryQualifiedReference"
)
object SubscriptionFragmentImpl_ResponseAdapter {
  object SubscriptionFragment : Adapter<valdetor.gateway.fragment.SubscriptionFragment> {
    /**
     * Positions in this list are the codes selectName returns and the when branches match, so
     * reordering or inserting a name means renumbering those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "expiryDate",
      "autoRenewable",
      "createDate",
      "duration",
      "id",
      "name",
      "platform",
      "status",
      "updateDate",
      "daysAddedLast",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.SubscriptionFragment {
      // Every local starts null so that a field absent from the JSON can be told apart; if a key
      // appears twice, the later value overwrites the earlier one.
      var expiryDate: Any? = null
      var autoRenewable: Boolean? = null
      var createDate: Any? = null
      var duration: valdetor.gateway.type.SubscriptionDuration? = null
      var id: String? = null
      var name: String? = null
      var platform: valdetor.gateway.type.ValdeTorAppPlatform? = null
      var status: valdetor.gateway.type.SubscriptionStatus? = null
      var updateDate: Any? = null
      var daysAddedLast: Int? = null

      while (true) {
        // Any result outside 0 to 9 ends the loop; because the index picks the field, the order of
        // keys in the JSON does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> expiryDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> autoRenewable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> duration = SubscriptionDuration_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> platform = ValdeTorAppPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> status = SubscriptionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> updateDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> daysAddedLast = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in argument order, so with both autoRenewable and status
      // missing the error names autoRenewable; expiryDate and daysAddedLast pass through as null.
      return valdetor.gateway.fragment.SubscriptionFragment(
        expiryDate = expiryDate,
        autoRenewable = autoRenewable ?: missingField(reader, "autoRenewable"),
        createDate = createDate ?: missingField(reader, "createDate"),
        duration = duration ?: missingField(reader, "duration"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        platform = platform ?: missingField(reader, "platform"),
        status = status ?: missingField(reader, "status"),
        updateDate = updateDate ?: missingField(reader, "updateDate"),
        daysAddedLast = daysAddedLast
      )
    }

    /**
     * Every field name is written unconditionally, with null values handed to the nullable
     * adapters rather than the key being skipped; output order follows RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.SubscriptionFragment,
    ) {
      writer.name("expiryDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiryDate)
      writer.name("autoRenewable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.autoRenewable)
      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)
      writer.name("duration")
      SubscriptionDuration_ResponseAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("platform")
      ValdeTorAppPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("status")
      SubscriptionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("updateDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updateDate)
      writer.name("daysAddedLast")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysAddedLast)
    }
  }
}
