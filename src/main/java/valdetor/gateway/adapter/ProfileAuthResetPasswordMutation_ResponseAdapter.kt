/*
 * Converts the JSON result of the password reset mutation into
 * ProfileAuthResetPasswordMutation.Data and back again. Data reads the single
 * profileAuthResetPassword field. It hands that field's nested object to the
 * ProfileAuthResetPassword adapter through obj(), which opens and closes the JSON object around
 * the inner read or write. Neither adapter keeps state between calls, and a missing required field
 * makes reading fail instead of giving null.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthResetPasswordMutation

object ProfileAuthResetPasswordMutation_ResponseAdapter {

  object Data : Adapter<ProfileAuthResetPasswordMutation.Data> {
    /**
     * selectName returns the position of a name in this list, so index 0 here must stay paired
     * with the 0 branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("profileAuthResetPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthResetPasswordMutation.Data {
      var _profileAuthResetPassword: ProfileAuthResetPasswordMutation.ProfileAuthResetPassword? = null
      while (true) {
        // Each pass matches the next listed field name, and any other result leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the field appears twice, the later object replaces the earlier one.
          0 -> _profileAuthResetPassword = ProfileAuthResetPassword.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without profileAuthResetPassword stops parsing here.
      return ProfileAuthResetPasswordMutation.Data(
          profileAuthResetPassword = _profileAuthResetPassword ?: missingField(reader, "profileAuthResetPassword")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthResetPasswordMutation.Data) {
      writer.name("profileAuthResetPassword")
      ProfileAuthResetPassword.obj().toJson(writer, customScalarAdapters, value.profileAuthResetPassword)
    }
  }

  object ProfileAuthResetPassword : Adapter<ProfileAuthResetPasswordMutation.ProfileAuthResetPassword> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthResetPasswordMutation.ProfileAuthResetPassword {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileAuthResetPasswordMutation.ProfileAuthResetPassword(
          success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthResetPasswordMutation.ProfileAuthResetPassword) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
