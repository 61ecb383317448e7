/*
 * Defines a GraphQL query with no variables that fetches the products store URL as a single
 * string. The class holds no state, so equality is class-based, and the identifiers, document,
 * response adapter and root field are all companion constants. A response is parsed by ADAPTER
 * into Data, whose productsStoreUrl wraps the url.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.ProductStoreUrlQuery_ResponseAdapter
import valdetor.gateway.selections.ProductStoreUrlQuerySelections

class ProductStoreUrlQuery : Query<ProductStoreUrlQuery.Data> {
  /**
   * Equality checks only the runtime class, so all instances are interchangeable, and hashCode
   * below matches that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This operation has no variables
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD
  data class Data(
    val productsStoreUrl: ProductsStoreUrl
  ) : Query.Data

  /**
   * url is a non-null String and the only field selected under productsStoreUrl.
   */
  data class ProductsStoreUrl(
    val url: String
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "7c75c211d371fd05a02eed3d7fcb89375b2569d026ec50e94d9230bc89c47daa"

    val OPERATION_DOCUMENT: String
      get() = "query ProductStoreUrlQuery { productsStoreUrl { url } }"

    const val OPERATION_NAME: String = "ProductStoreUrlQuery"

    override val ADAPTER: Adapter<Data> = ProductStoreUrlQuery_ResponseAdapter.Data.obj()

    /**
     * Built once when the companion initialises and shared by all instances; its selections start
     * from the Query root type.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data", valdetor.gateway.type.Query.type)
        .selections(ProductStoreUrlQuerySelections.__root).build()
  }
}
