/*
 * Reads and writes the JSON response of ProfileCustomSignInMutation. Data reads the single
 * profileCustomSignIn key and passes its object to ProfileCustomSignIn. That adapter takes
 * __typename in a first pass, then rewinds and lets the ProfileWithTokensFragment adapter parse
 * the whole object again. A required key that is absent makes missingField throw, and toJson
 * mirrors the same layout.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomSignInMutation
import valdetor.gateway.fragment.ProfileWithTokensFragmentImpl_ResponseAdapter

object ProfileCustomSignInMutation_ResponseAdapter  {
  object Data : Adapter<ProfileCustomSignInMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomSignInMutation.Data {
      var _profileCustomSignIn: ProfileCustomSignInMutation.ProfileCustomSignIn? = null
      while (true) {
        // Index 0 is the only name in RESPONSE_NAMES; any other value from selectName stops the
        // scan of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) keeps the nested object replayable for the rewind in
          // ProfileCustomSignIn.fromJson.
          0 -> _profileCustomSignIn = ProfileCustomSignIn.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Because missingField throws, an object lacking profileCustomSignIn never reaches the Data
      // constructor.
      if (_profileCustomSignIn == null) {
        missingField(reader, "profileCustomSignIn")
      }
      return ProfileCustomSignInMutation.Data(
        profileCustomSignIn = _profileCustomSignIn
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomSignInMutation.Data,
    ) {
      writer.name("profileCustomSignIn")
      ProfileCustomSignIn.obj(true).toJson(writer, customScalarAdapters,
          value.profileCustomSignIn)
    }

    val RESPONSE_NAMES: List<String> = listOf("profileCustomSignIn")
  }

  object ProfileCustomSignIn : Adapter<ProfileCustomSignInMutation.ProfileCustomSignIn> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomSignInMutation.ProfileCustomSignIn {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val profileWithTokensFragment =
          ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.fromJson(reader,
          customScalarAdapters)
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return ProfileCustomSignInMutation.ProfileCustomSignIn(
        __typename = _typename,
        profileWithTokensFragment = profileWithTokensFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomSignInMutation.ProfileCustomSignIn,
    ) {
      // The object braces come from the obj wrapper in Data.toJson; __typename is written first
      // and the fragment writes its fields into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.toJson(writer,
          customScalarAdapters, value.profileWithTokensFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
