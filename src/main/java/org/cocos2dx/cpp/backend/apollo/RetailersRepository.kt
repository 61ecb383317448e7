/*
 * Fetches retailer data through the shared BackendClient.client query API. Each method builds a
 * query, runs it, and hands wrappedNetworkCall a lambda that maps the response data into the
 * Result payload.
 */
package org.cocos2dx.cpp.backend.apollo

import valdetor.gateway.ProductStoreUrlQuery
import valdetor.gateway.RetailersByCountryQuery
import valdetor.gateway.type.CountriesEnum
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.mappers.toCountryRetailer
import org.cocos2dx.cpp.models.CountryRetailer

class RetailersRepository {

    suspend fun getRetailers(countryCode: String): Result<List<CountryRetailer>> {
        // The raw country code is converted to the query's enum type before the request is built.
        val enumCountry = CountriesEnum.safeValueOf(countryCode)
        
        val call = BackendClient.client.query(RetailersByCountryQuery(enumCountry))
        
        // Each retailer entry is mapped to a CountryRetailer, keeping the response order.
        return call.wrappedNetworkCall { dataResponse ->
            dataResponse.retailersByCountry.map { it.toCountryRetailer() }
        }
    }

    suspend fun getValdeTorShopUrl(): Result<String> {
        val call = BackendClient.client.query(ProductStoreUrlQuery())

        return call.wrappedNetworkCall { dataResponse ->
            dataResponse.productsStoreUrl.url
        }
    }
}
