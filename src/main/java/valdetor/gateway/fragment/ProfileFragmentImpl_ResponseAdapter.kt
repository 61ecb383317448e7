/*
 * Reads and writes ProfileFragment as JSON, collecting fields by name and then requiring id and
 * name while letting email and emailVerified stay null.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProfileFragmentImpl_ResponseAdapter {
  object ProfileFragment : Adapter<valdetor.gateway.fragment.ProfileFragment> {
    /**
     * The index of each name in this list is the number selectName returns below, so the order
     * must match the when cases.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "email", "emailVerified")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.ProfileFragment {
      var id: String? = null
      var name: String? = null
      var email: String? = null
      var emailVerified: Boolean? = null
      // Fields may arrive in any order; the loop ends once selectName reports no further listed
      // name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent id or name makes missingField raise an error; an absent or null email stays
      // null.
      return valdetor.gateway.fragment.ProfileFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        email = email,
        emailVerified = emailVerified
      )
    }

    /**
     * All four names are written every time, with null written for a missing email or
     * emailVerified; the caller opens and closes the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ProfileFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("emailVerified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
    }
  }
}
