/*
 * Converts the create-password-profile mutation response between JSON and
 * ProfileCustomCreatePasswordMutation.Data. Reading goes from Data to ProfileCustomCreatePassword
 * through a buffered obj(true) wrapper. There __typename is read, the reader is rewound, and
 * ProfileWithTokensFragmentImpl_ResponseAdapter reads the same object for the fragment fields.
 * Writing follows the reverse path: the field name, then one object holding __typename and the
 * fragment's fields.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomCreatePasswordMutation
import valdetor.gateway.fragment.ProfileWithTokensFragmentImpl_ResponseAdapter

object ProfileCustomCreatePasswordMutation_ResponseAdapter {
  /**
   * Handles only the inner object's fields; opening and closing the object, and buffering it so
   * rewind works, happen in the obj(true) call in Data.
   */
  object ProfileCustomCreatePassword : Adapter<ProfileCustomCreatePasswordMutation.ProfileCustomCreatePassword> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomCreatePasswordMutation.ProfileCustomCreatePassword {
      var __typename: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is matched at index 0; nothing else is listed, so the first unmatched
          // result ends the loop.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val profileWithTokensFragment = ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.fromJson(reader, customScalarAdapters)


      return ProfileCustomCreatePasswordMutation.ProfileCustomCreatePassword(
        __typename = __typename ?: missingField(reader, "__typename"),
        profileWithTokensFragment = profileWithTokensFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomCreatePasswordMutation.ProfileCustomCreatePassword) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight into the current object after __typename,
      // matching the single object that fromJson reads both from.
      ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.toJson(writer, customScalarAdapters, value.profileWithTokensFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  object Data : Adapter<ProfileCustomCreatePasswordMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomCreatePasswordMutation.Data {
      var profileCustomCreatePassword: ProfileCustomCreatePasswordMutation.ProfileCustomCreatePassword? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is required here because the inner fromJson rewinds; the
          // other direction, at toJson, uses the same wrapper to emit the nested object.
          0 -> profileCustomCreatePassword = ProfileCustomCreatePassword.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      return ProfileCustomCreatePasswordMutation.Data(
        profileCustomCreatePassword = profileCustomCreatePassword ?: missingField(reader, "profileCustomCreatePassword")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomCreatePasswordMutation.Data) {
      writer.name("profileCustomCreatePassword")
      ProfileCustomCreatePassword.obj(true).toJson(writer, customScalarAdapters, value.profileCustomCreatePassword)
    }

    val RESPONSE_NAMES = listOf("profileCustomCreatePassword")
  }
}
