/*
 * Reads and writes the profileAnonLinkUser mutation response, which is a single Boolean under the
 * top-level key with no nested object, so no obj() wrapper is involved.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import valdetor.gateway.ProfileAnonLinkUserMutation

object ProfileAnonLinkUserMutation_ResponseAdapter {
  object Data : Adapter<ProfileAnonLinkUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileAnonLinkUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAnonLinkUserMutation.Data {
      var profileAnonLinkUser: Boolean? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 is handled; a repeated key keeps the last value read, and any other
          // selectName result stops the loop.
          0 -> profileAnonLinkUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A false value passes the elvis check; only an absent key reaches missingField and throws.
      return ProfileAnonLinkUserMutation.Data(
        profileAnonLinkUser = profileAnonLinkUser ?: missingField(reader, "profileAnonLinkUser")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAnonLinkUserMutation.Data) {
      writer.name("profileAnonLinkUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.profileAnonLinkUser)
    }
  }
}
