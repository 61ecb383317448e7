package org.cocos2dx.cpp.backend.apollo.repository

import valdetor.gateway.ProductStoreUrlQuery
import valdetor.gateway.RetailersByCountryQuery
import valdetor.gateway.type.CountriesEnum
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.mappers.toCountryRetailer
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.models.CountryRetailer

/**
 * Repository for accessing product store urls and retrieving supported retailers.
 *
 * Uses the (gateway) client.
 */
class RetailersRepository {

    /**
     * Fetches the list of supported retailers for a given country.
     *
     * @param countryCode Country code as string.
     * @return [Result] wrapping a list of [CountryRetailer], or failure if request fails.
     */
    suspend fun getRetailers(countryCode: String): Result<List<CountryRetailer>> {
        // An unrecognised country code does not throw here. Apollo's safeValueOf maps it to the
        // enum's unknown value, and the server decides the answer.
        val callData = CountriesEnum.safeValueOf(countryCode)
        val call = BackendClient.client.query(RetailersByCountryQuery(callData))
        // Each retailer is read from its shared fragment, and the server's order is kept.
        return call.wrappedNetworkCall { response ->
            response.retailersByCountry.map { it.retailerFragment.toCountryRetailer() }
        }
    }

    /**
     * Fetches the ValdeTor shop store URL.
     *
     * @return [Result] wrapping the ValdeTor shop URL string.
     */
    suspend fun getValdeTorShopUrl(): Result<String> {
        // Takes no country, so every caller gets the same shop URL.
        val call = BackendClient.client.query(ProductStoreUrlQuery())
        return call.wrappedNetworkCall { response ->
            response.productsStoreUrl.url
        }
    }
}
