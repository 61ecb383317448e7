/*
 * Serializes the given retailer list to a JSON array string with Gson and hands it to the native
 * layer in one call.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.models.CountryRetailer

class CountryRetailersCallback {
    suspend operator fun invoke(retailers: List<CountryRetailer>) {
        val retailersJson = Gson().toJson(retailers)
        CocosJniInterface.nativeRetailersForCountryLoaded(retailersJson)
    }
}
