/*
 * Converts between JSON responses and ProfileWithTokensFragment using Apollo adapters. The outer
 * adapter reads the profile and tokens objects by name and hands each one to a nested adapter
 * wrapped by obj(true). Each nested adapter first scans its object for __typename, then rewinds
 * and lets the matching fragment adapter read the same object again. One JSON object therefore
 * fills both the type name and the fragment. Writing follows the same path in reverse, inside the
 * object opened by the wrapper.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProfileWithTokensFragmentImpl_ResponseAdapter {
  object Profile : Adapter<valdetor.gateway.fragment.ProfileWithTokensFragment.Profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ProfileWithTokensFragment.Profile {
      // Stays null unless the object has a __typename key, in which case missingField is called
      // when the result is built.
      var __typename: String? = null
      while (true) {
        // Only index 0 is listed, so any other result from selectName ends the scan and no other
        // field is read here.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so ProfileFragment's adapter sees every
      // field, including those passed over above. This relies on the buffering that obj(true) adds
      // at the call site.
      reader.rewind()
      val profileFragment =
          ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader, customScalarAdapters)

      return valdetor.gateway.fragment.ProfileWithTokensFragment.Profile(
        __typename = __typename ?: missingField(reader, "__typename"),
        profileFragment = profileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ProfileWithTokensFragment.Profile
    ) {
      // There is no beginObject here because the value goes into the object already opened by the
      // obj(true) wrapper, and the fragment adapter then adds its own fields to that same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer,
        customScalarAdapters, value.profileFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Tokens : Adapter<valdetor.gateway.fragment.ProfileWithTokensFragment.Tokens> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ProfileWithTokensFragment.Tokens {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in Profile, so TokensFragment's adapter reads the whole object from its
      // start.
      reader.rewind()
      val tokensFragment =
          TokensFragmentImpl_ResponseAdapter.TokensFragment.fromJson(reader, customScalarAdapters)

      return valdetor.gateway.fragment.ProfileWithTokensFragment.Tokens(
        __typename = __typename ?: missingField(reader, "__typename"),
        tokensFragment = tokensFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ProfileWithTokensFragment.Tokens
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TokensFragmentImpl_ResponseAdapter.TokensFragment.toJson(writer,
        customScalarAdapters, value.tokensFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object ProfileWithTokensFragment : Adapter<valdetor.gateway.fragment.ProfileWithTokensFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ProfileWithTokensFragment {
      // Keys may arrive in either order, and a key seen twice keeps the later value.
      var profile: valdetor.gateway.fragment.ProfileWithTokensFragment.Profile? = null
      var tokens: valdetor.gateway.fragment.ProfileWithTokensFragment.Tokens? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the nested object in buffered form, which the nested adapter needs for
          // its rewind.
          0 -> profile =
              Profile.obj(true).fromJson(reader, customScalarAdapters)
          1 -> tokens =
              Tokens.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing profile or tokens key makes missingField fail instead of returning a partial
      // object.
      return valdetor.gateway.fragment.ProfileWithTokensFragment(
        profile = profile ?: missingField(reader, "profile"),
        tokens = tokens ?: missingField(reader, "tokens")
      )
    }

    override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value:
          valdetor.gateway.fragment.ProfileWithTokensFragment,
    ) {
      writer.name("profile")
      Profile.obj(true).toJson(writer, customScalarAdapters, value.profile)

      writer.name("tokens")
      Tokens.obj(true).toJson(writer, customScalarAdapters, value.tokens)
    }

    /**
     * The order matters because selectName results 0 and 1 map to profile and tokens in the when
     * above.
     */
    val RESPONSE_NAMES: List<String> = listOf("profile", "tokens")
  }
}
