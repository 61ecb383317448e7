/*
 * Converts TokensFragment to and from JSON for the Apollo GraphQL runtime, following the same
 * pattern as the subscription adapter but with only two required strings. fromJson expects the
 * reader to be inside the object already, and toJson expects the writer to be inside one.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress(
  "NAME_SHADOWING",
  "UnnecessaryQualifiedReference"
)
object TokensFragmentImpl_ResponseAdapter {
  object TokensFragment : Adapter<valdetor.gateway.fragment.TokensFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "refreshToken",
      "accessToken",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.TokensFragment {
      var refreshToken: String? = null
      var accessToken: String? = null

      while (true) {
        // Index 0 is refreshToken and 1 is accessToken, as in RESPONSE_NAMES; any other result
        // stops reading, and a repeated key keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With refreshToken present but accessToken absent, decoding ends with an error naming
      // accessToken.
      return valdetor.gateway.fragment.TokensFragment(
        refreshToken = refreshToken ?: missingField(reader, "refreshToken"),
        accessToken = accessToken ?: missingField(reader, "accessToken")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.TokensFragment,
    ) {
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    }
  }
}
