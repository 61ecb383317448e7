/*
 * Converts the retailers-by-country query response to and from Kotlin, where each list element
 * carries its __typename plus the fields of a shared retailer fragment. Data reads the
 * retailersByCountry array as a list of RetailersByCountry objects. Each element is parsed twice:
 * once for __typename, then again from its start by the fragment adapter. The obj(true) wrapper
 * buffers each element so that this second pass can rewind.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.RetailersByCountryQuery
import valdetor.gateway.fragment.RetailerFragmentImpl_ResponseAdapter

object RetailersByCountryQuery_ResponseAdapter {
  object Data : Adapter<RetailersByCountryQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("retailersByCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailersByCountryQuery.Data {
      var retailersByCountry: List<RetailersByCountryQuery.RetailersByCountry>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true buffers each array element, which the rewind in
          // RetailersByCountry.fromJson depends on; without it the fragment adapter could not go
          // back over the element.
          0 -> retailersByCountry = RetailersByCountry.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return RetailersByCountryQuery.Data(
        retailersByCountry = retailersByCountry ?: missingField(reader, "retailersByCountry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RetailersByCountryQuery.Data
    ) {
      writer.name("retailersByCountry")
      RetailersByCountry.obj(true).list().toJson(writer, customScalarAdapters,
          value.retailersByCountry)
    }
  }

  object RetailersByCountry : Adapter<RetailersByCountryQuery.RetailersByCountry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailersByCountryQuery.RetailersByCountry {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Returns to the start of the buffered object so the fragment adapter sees every field
      // again, including those this loop passed over; a missing __typename is reported only after
      // the fragment has been parsed.
      reader.rewind()
      val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader,
          customScalarAdapters)

      return RetailersByCountryQuery.RetailersByCountry(
        __typename = __typename ?: missingField(reader, "__typename"),
        retailerFragment = retailerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RetailersByCountryQuery.RetailersByCountry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No object is opened here, so the fragment's fields follow __typename inside the same
      // object that the obj(true) wrapper opened.
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters,
          value.retailerFragment)
    }
  }
}
