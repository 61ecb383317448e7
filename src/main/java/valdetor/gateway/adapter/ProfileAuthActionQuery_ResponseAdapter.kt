/*
 * Converts the profileAuthAction query response. Data reads the profileAuthAction object through
 * ProfileAuthAction, which reads its type field through ProfileAuthActionType_ResponseAdapter. The
 * enum conversion lives in that adapter, so the handling of type strings depends on it, not on
 * this file. Each fromJson collects fields until selectName returns anything but 0, then fails via
 * missingField if its field is absent.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileAuthActionQuery
import valdetor.gateway.type.ProfileAuthActionType
import valdetor.gateway.type.adapter.ProfileAuthActionType_ResponseAdapter

object ProfileAuthActionQuery_ResponseAdapter {
  object Data : Adapter<ProfileAuthActionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileAuthAction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthActionQuery.Data {
      var profileAuthAction: ProfileAuthActionQuery.ProfileAuthAction? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object, so ProfileAuthAction.fromJson sees
          // only its own keys.
          0 -> profileAuthAction = ProfileAuthAction.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProfileAuthActionQuery.Data(
        profileAuthAction = profileAuthAction ?: missingField(reader, "profileAuthAction")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthActionQuery.Data) {
      writer.name("profileAuthAction")
      ProfileAuthAction.obj().toJson(writer, customScalarAdapters, value.profileAuthAction)
    }
  }

  object ProfileAuthAction : Adapter<ProfileAuthActionQuery.ProfileAuthAction> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthActionQuery.ProfileAuthAction {
      var type: ProfileAuthActionType? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is called directly, without obj(), because type is a single value
          // rather than an object.
          0 -> type = ProfileAuthActionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProfileAuthActionQuery.ProfileAuthAction(
        type = type ?: missingField(reader, "type")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthActionQuery.ProfileAuthAction) {
      writer.name("type")
      // toJson mirrors fromJson: the name is written first, then the enum adapter writes the
      // value.
      ProfileAuthActionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
