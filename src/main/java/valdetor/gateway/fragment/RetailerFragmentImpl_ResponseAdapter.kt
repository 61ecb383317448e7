/*
 * Reads and writes RetailerFragment as a flat JSON object of three string fields, using
 * StringAdapter for each one. fromJson collects the fields in any order and fails through
 * missingField if one is absent, while toJson always writes them as id, name, website.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RetailerFragmentImpl_ResponseAdapter {
  object RetailerFragment : Adapter<valdetor.gateway.fragment.RetailerFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.RetailerFragment {
      var id: String? = null
      var name: String? = null
      var website: String? = null
      // The loop stops at the first selectName result outside 0..2, and a field seen more than
      // once keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> website = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return valdetor.gateway.fragment.RetailerFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        website = website ?: missingField(reader, "website")
      )
    }

    override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value:
          valdetor.gateway.fragment.RetailerFragment,
    ) {
      // Writes names and values only, because the enclosing object is opened by whoever calls this
      // adapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("website")
      StringAdapter.toJson(writer, customScalarAdapters, value.website)
    }

    /**
     * These indices must match the when branches in fromJson: id is 0, name is 1 and website is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "website")
  }
}
