/*
 * Converts the response of the anonymous-profile upgrade mutation between JSON and
 * ProfileCustomAnonymousUpgradeMutation.Data. Data.fromJson finds the one top-level field and
 * passes its object through obj(true) to ProfileCustomAnonymousUpgrade. That adapter reads
 * __typename, rewinds, and lets ProfileWithTokensFragmentImpl_ResponseAdapter read the same object
 * again for the fragment. toJson writes the same fields in the same order.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomAnonymousUpgradeMutation
import valdetor.gateway.fragment.ProfileWithTokensFragmentImpl_ResponseAdapter

object ProfileCustomAnonymousUpgradeMutation_ResponseAdapter {
  /**
   * Reads one upgrade-result object; the obj wrapper in Data opens and closes the braces, not this
   * adapter. It needs a reader that can rewind, which Data supplies by buffering with obj(true).
   */
  object ProfileCustomAnonymousUpgrade : Adapter<ProfileCustomAnonymousUpgradeMutation.ProfileCustomAnonymousUpgrade> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomAnonymousUpgradeMutation.ProfileCustomAnonymousUpgrade {
      var __typename: String? = null

      loop@ while(true) {
        // selectName returns 0 for __typename, and any other result ends the loop; fields it does
        // not name are left for the fragment adapter after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val profileWithTokensFragment = ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.fromJson(reader, customScalarAdapters)


      return ProfileCustomAnonymousUpgradeMutation.ProfileCustomAnonymousUpgrade(
        __typename = __typename ?: missingField(reader, "__typename"),
        profileWithTokensFragment = profileWithTokensFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomAnonymousUpgradeMutation.ProfileCustomAnonymousUpgrade) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same object beside
      // __typename, the shape fromJson expects to read back.
      ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.toJson(writer, customScalarAdapters, value.profileWithTokensFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  object Data : Adapter<ProfileCustomAnonymousUpgradeMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomAnonymousUpgradeMutation.Data {
      var profileCustomAnonymousUpgrade: ProfileCustomAnonymousUpgradeMutation.ProfileCustomAnonymousUpgrade? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object first; without that buffer, the rewind inside
          // ProfileCustomAnonymousUpgrade.fromJson could not return to the object's start.
          0 -> profileCustomAnonymousUpgrade = ProfileCustomAnonymousUpgrade.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      return ProfileCustomAnonymousUpgradeMutation.Data(
        profileCustomAnonymousUpgrade = profileCustomAnonymousUpgrade ?: missingField(reader, "profileCustomAnonymousUpgrade")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomAnonymousUpgradeMutation.Data) {
      writer.name("profileCustomAnonymousUpgrade")
      ProfileCustomAnonymousUpgrade.obj(true).toJson(writer, customScalarAdapters, value.profileCustomAnonymousUpgrade)
    }

    val RESPONSE_NAMES = listOf("profileCustomAnonymousUpgrade")
  }
}
