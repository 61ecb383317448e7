/*
 * Reads and writes the JSON result of the profile creation mutation as ProfileCreateMutation.Data.
 * Data parses the profileCreate object through ProfileCreate, wrapped by obj() so that the braces
 * of that object are consumed. ProfileCreate then pulls out the id as a string with StringAdapter.
 * Writing mirrors reading with one named field at each level, and reading fails when either field
 * is absent.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCreateMutation

object ProfileCreateMutation_ResponseAdapter {

  object Data : Adapter<ProfileCreateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCreateMutation.Data {
      var _profileCreate: ProfileCreateMutation.ProfileCreate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The ProfileCreate result holds only the id, since id is the only name that
          // ProfileCreate selects.
          0 -> _profileCreate = ProfileCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileCreateMutation.Data(
          profileCreate = _profileCreate ?: missingField(reader, "profileCreate")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCreateMutation.Data) {
      writer.name("profileCreate")
      ProfileCreate.obj().toJson(writer, customScalarAdapters, value.profileCreate)
    }
  }

  object ProfileCreate : Adapter<ProfileCreateMutation.ProfileCreate> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * For {"id": "p1"}, the loop stores "p1" at index 0, stops on the next selectName result and
     * returns ProfileCreate(id = "p1").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCreateMutation.ProfileCreate {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when id is absent, so callers never receive a ProfileCreate without an
      // id.
      return ProfileCreateMutation.ProfileCreate(
          id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCreateMutation.ProfileCreate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
