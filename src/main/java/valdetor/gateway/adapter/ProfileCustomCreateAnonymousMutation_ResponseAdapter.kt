/*
 * Maps the create-anonymous-profile mutation response between JSON and
 * ProfileCustomCreateAnonymousMutation.Data. The outer Data adapter reads the single top-level
 * field and hands its object, buffered by obj(true), to ProfileCustomCreateAnonymous. That adapter
 * takes __typename, rewinds the reader to the object's start, and has
 * ProfileWithTokensFragmentImpl_ResponseAdapter read the fragment fields from the same object.
 * Both absent fields end in missingField rather than a null result.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomCreateAnonymousMutation
import valdetor.gateway.fragment.ProfileWithTokensFragmentImpl_ResponseAdapter

object ProfileCustomCreateAnonymousMutation_ResponseAdapter {
  /**
   * Reads the object inside profileCustomCreateAnonymous; the surrounding braces belong to the obj
   * wrapper, and the rewind relies on that wrapper's buffering.
   */
  object ProfileCustomCreateAnonymous : Adapter<ProfileCustomCreateAnonymousMutation.ProfileCustomCreateAnonymous> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomCreateAnonymousMutation.ProfileCustomCreateAnonymous {
      var __typename: String? = null

      loop@ while(true) {
        // Index 0 is __typename, the only name listed; any other value from selectName stops the
        // scan before the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val profileWithTokensFragment = ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.fromJson(reader, customScalarAdapters)


      return ProfileCustomCreateAnonymousMutation.ProfileCustomCreateAnonymous(
        __typename = __typename ?: missingField(reader, "__typename"),
        profileWithTokensFragment = profileWithTokensFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomCreateAnonymousMutation.ProfileCustomCreateAnonymous) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProfileWithTokensFragmentImpl_ResponseAdapter.ProfileWithTokensFragment.toJson(writer, customScalarAdapters, value.profileWithTokensFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  object Data : Adapter<ProfileCustomCreateAnonymousMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileCustomCreateAnonymousMutation.Data {
      var profileCustomCreateAnonymous: ProfileCustomCreateAnonymousMutation.ProfileCustomCreateAnonymous? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"profileCustomCreateAnonymous":{...}}, selectName returns 0 and the buffered
          // inner object is decoded; the next call finds no further listed name and the loop ends.
          0 -> profileCustomCreateAnonymous = ProfileCustomCreateAnonymous.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      return ProfileCustomCreateAnonymousMutation.Data(
        profileCustomCreateAnonymous = profileCustomCreateAnonymous ?: missingField(reader, "profileCustomCreateAnonymous")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomCreateAnonymousMutation.Data) {
      writer.name("profileCustomCreateAnonymous")
      // obj(true) wraps the inner adapter's output in an object, so the fragment fields it writes
      // stay nested under this name.
      ProfileCustomCreateAnonymous.obj(true).toJson(writer, customScalarAdapters, value.profileCustomCreateAnonymous)
    }

    val RESPONSE_NAMES = listOf("profileCustomCreateAnonymous")
  }
}
