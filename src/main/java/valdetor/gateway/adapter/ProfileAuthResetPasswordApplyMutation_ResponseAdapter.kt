/*
 * Converts the response of the profileAuthResetPasswordApply mutation between JSON and typed
 * objects. Data reads profileAuthResetPasswordApply and passes the nested object through obj() to
 * ProfileAuthResetPasswordApply, which reads the success flag. Both levels loop on selectName
 * while it returns 0, stop on any other result, then build the object, throwing via missingField
 * for an absent field. toJson reverses this, writing one key and its value per level.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileAuthResetPasswordApplyMutation

object ProfileAuthResetPasswordApplyMutation_ResponseAdapter {
  object Data : Adapter<ProfileAuthResetPasswordApplyMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileAuthResetPasswordApply"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthResetPasswordApplyMutation.Data {
      var profileAuthResetPasswordApply: ProfileAuthResetPasswordApplyMutation.ProfileAuthResetPasswordApply? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"profileAuthResetPasswordApply":{"success":true}}, this call returns
          // ProfileAuthResetPasswordApply(success = true), and the outer loop then ends.
          0 -> profileAuthResetPasswordApply = ProfileAuthResetPasswordApply.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProfileAuthResetPasswordApplyMutation.Data(
        profileAuthResetPasswordApply = profileAuthResetPasswordApply ?: missingField(reader, "profileAuthResetPasswordApply")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthResetPasswordApplyMutation.Data) {
      writer.name("profileAuthResetPasswordApply")
      // obj() writes the nested object's braces around the single success field.
      ProfileAuthResetPasswordApply.obj().toJson(writer, customScalarAdapters, value.profileAuthResetPasswordApply)
    }
  }

  object ProfileAuthResetPasswordApply : Adapter<ProfileAuthResetPasswordApplyMutation.ProfileAuthResetPasswordApply> {
    val RESPONSE_NAMES: List<String> = listOf(
      "success"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthResetPasswordApplyMutation.ProfileAuthResetPasswordApply {
      var success: Boolean? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // success = false is a valid result; only a missing key or an empty nested object reaches
      // missingField.
      return ProfileAuthResetPasswordApplyMutation.ProfileAuthResetPasswordApply(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthResetPasswordApplyMutation.ProfileAuthResetPasswordApply) {
      // Output holds just the one key in RESPONSE_NAMES, success, written before its value.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
