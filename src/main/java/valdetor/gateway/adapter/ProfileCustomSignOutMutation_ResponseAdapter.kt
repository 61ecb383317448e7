/*
 * Reads and writes the JSON response of ProfileCustomSignOutMutation, whose payload is a single
 * boolean success flag nested under profileCustomSignOut. Data delegates the nested object to
 * ProfileCustomSignOut, and each level throws through missingField if its one required key is
 * absent.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomSignOutMutation

object ProfileCustomSignOutMutation_ResponseAdapter  {
  object Data : Adapter<ProfileCustomSignOutMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomSignOutMutation.Data {
      var _profileCustomSignOut: ProfileCustomSignOutMutation.ProfileCustomSignOut? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here, because ProfileCustomSignOut reads its
          // keys in one pass and never rewinds.
          0 -> _profileCustomSignOut =
              ProfileCustomSignOut.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_profileCustomSignOut == null) {
        missingField(reader, "profileCustomSignOut")
      }
      return ProfileCustomSignOutMutation.Data(
        profileCustomSignOut = _profileCustomSignOut
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomSignOutMutation.Data,
    ) {
      writer.name("profileCustomSignOut")
      ProfileCustomSignOut.obj().toJson(writer, customScalarAdapters,
          value.profileCustomSignOut)
    }

    val RESPONSE_NAMES: List<String> = listOf("profileCustomSignOut")
  }

  object ProfileCustomSignOut : Adapter<ProfileCustomSignOutMutation.ProfileCustomSignOut> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomSignOutMutation.ProfileCustomSignOut {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only an absent key reaches missingField: for example, {"success": false} gives success =
      // false, while {} ends the loop with _success still null and throws.
      if (_success == null) {
        missingField(reader, "success")
      }
      return ProfileCustomSignOutMutation.ProfileCustomSignOut(
        success = _success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomSignOutMutation.ProfileCustomSignOut,
    ) {
      // Only the name and value pair is written here; the braces come from the obj wrapper in
      // Data.toJson.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES: List<String> = listOf("success")
  }
}
