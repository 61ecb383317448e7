/*
 * Converts the profile-deletion mutation response between JSON and
 * ProfileCustomDeleteMutation.Data, a wrapper around one boolean success flag. Data reads the
 * top-level profileCustomDelete field and passes its object to ProfileCustomDelete through obj().
 * This path has no fragment and no rewind, so the nested object is read as it streams, without
 * buffering. A missing field at either level throws through missingField.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomDeleteMutation

object ProfileCustomDeleteMutation_ResponseAdapter {
  object ProfileCustomDelete : Adapter<ProfileCustomDeleteMutation.ProfileCustomDelete> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomDeleteMutation.ProfileCustomDelete {
      var success: Boolean? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"profileCustomDelete":{"success":true}}, selectName returns 0 here, success
          // becomes true, and the next call ends the loop.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      return ProfileCustomDeleteMutation.ProfileCustomDelete(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomDeleteMutation.ProfileCustomDelete) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES = listOf("success")
  }

  object Data : Adapter<ProfileCustomDeleteMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomDeleteMutation.Data {
      var profileCustomDelete: ProfileCustomDeleteMutation.ProfileCustomDelete? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because ProfileCustomDelete.fromJson never rewinds the
          // reader.
          0 -> profileCustomDelete = ProfileCustomDelete.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      return ProfileCustomDeleteMutation.Data(
        profileCustomDelete = profileCustomDelete ?: missingField(reader, "profileCustomDelete")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomDeleteMutation.Data) {
      writer.name("profileCustomDelete")
      // The wrapper opens and closes the nested object, so the inner toJson writes only the
      // success name and its value.
      ProfileCustomDelete.obj().toJson(writer, customScalarAdapters, value.profileCustomDelete)
    }

    val RESPONSE_NAMES = listOf("profileCustomDelete")
  }
}
