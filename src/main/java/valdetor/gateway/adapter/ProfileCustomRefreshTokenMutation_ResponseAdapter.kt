/*
 * Reads and writes the JSON response of ProfileCustomRefreshTokenMutation. Data reads the one
 * top-level field and hands its object to ProfileCustomRefreshToken. That adapter collects
 * __typename, then rewinds so that the TokensFragment adapter can read the same object a second
 * time. Both fromJson methods throw through missingField when a required key never appears, and
 * toJson writes the same names back in the same nesting.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomRefreshTokenMutation
import valdetor.gateway.fragment.TokensFragmentImpl_ResponseAdapter

object ProfileCustomRefreshTokenMutation_ResponseAdapter  {
  object Data : Adapter<ProfileCustomRefreshTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomRefreshTokenMutation.Data {
      var _profileCustomRefreshToken: ProfileCustomRefreshTokenMutation.ProfileCustomRefreshToken? =
          null
      // selectName returns the position of the current key in RESPONSE_NAMES, so 0 means
      // profileCustomRefreshToken; any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind inside
          // ProfileCustomRefreshToken.fromJson depends on.
          0 -> _profileCustomRefreshToken =
              ProfileCustomRefreshToken.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so past this check the value is known to be non-null and can go
      // straight into Data.
      if (_profileCustomRefreshToken == null) {
        missingField(reader, "profileCustomRefreshToken")
      }
      return ProfileCustomRefreshTokenMutation.Data(
        profileCustomRefreshToken = _profileCustomRefreshToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomRefreshTokenMutation.Data,
    ) {
      writer.name("profileCustomRefreshToken")
      ProfileCustomRefreshToken.obj(true).toJson(writer, customScalarAdapters,
          value.profileCustomRefreshToken)
    }

    /**
     * The list order must match the when branches, since selectName answers with an index into
     * this list.
     */
    val RESPONSE_NAMES: List<String> = listOf("profileCustomRefreshToken")
  }

  object ProfileCustomRefreshToken : Adapter<ProfileCustomRefreshTokenMutation.ProfileCustomRefreshToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomRefreshTokenMutation.ProfileCustomRefreshToken {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val tokensFragment = TokensFragmentImpl_ResponseAdapter.TokensFragment.fromJson(reader,
          customScalarAdapters)
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return ProfileCustomRefreshTokenMutation.ProfileCustomRefreshToken(
        __typename = _typename,
        tokensFragment = tokensFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileCustomRefreshTokenMutation.ProfileCustomRefreshToken,
    ) {
      // No braces are written here, because the obj wrapper in Data.toJson opens and closes the
      // object; the fragment then adds its own fields after __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TokensFragmentImpl_ResponseAdapter.TokensFragment.toJson(writer, customScalarAdapters,
          value.tokensFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
