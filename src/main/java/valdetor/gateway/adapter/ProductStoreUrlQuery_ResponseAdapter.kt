/*
 * Maps the store URL query's JSON to typed objects and back. Data handles the productsStoreUrl key
 * and delegates its nested object to ProductsStoreUrl, which reads the url string. Each reader
 * loops over keys until selectName returns something other than 0, then insists its field was
 * present.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProductStoreUrlQuery

object ProductStoreUrlQuery_ResponseAdapter {
  object Data : Adapter<ProductStoreUrlQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "productsStoreUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStoreUrlQuery.Data {
      var productsStoreUrl: ProductStoreUrlQuery.ProductsStoreUrl? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps ProductsStoreUrl so the nested braces are consumed here; for
          // {"productsStoreUrl":{"url":"x"}} this yields ProductsStoreUrl(url = "x").
          0 -> productsStoreUrl = ProductsStoreUrl.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductStoreUrlQuery.Data(
        productsStoreUrl = productsStoreUrl ?: missingField(reader, "productsStoreUrl")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductStoreUrlQuery.Data) {
      writer.name("productsStoreUrl")
      ProductsStoreUrl.obj().toJson(writer, customScalarAdapters, value.productsStoreUrl)
    }
  }

  object ProductsStoreUrl : Adapter<ProductStoreUrlQuery.ProductsStoreUrl> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStoreUrlQuery.ProductsStoreUrl {
      var url: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An object that lacks url reaches missingField, which throws rather than building a
      // ProductsStoreUrl without a URL.
      return ProductStoreUrlQuery.ProductsStoreUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductStoreUrlQuery.ProductsStoreUrl) {
      // The key is written before its value, so the writer must already be inside an open object.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
