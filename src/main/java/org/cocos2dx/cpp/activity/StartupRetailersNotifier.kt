/*
 * Pulls the retailers list from a startup response, serializes it to JSON with Gson, logs it under
 * the AppActivity tag, and passes it to native code.
 */
package org.cocos2dx.cpp.activity

import android.util.Log

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.StartupResponse

class StartupRetailersNotifier {
    suspend fun invoke(response: StartupResponse) {
        val jsonResponse = Gson().toJson(response.retailers)
        Log.d("AppActivity", "CountryRetailers fetched: $jsonResponse")
        CocosJniInterface.nativeRetailersForCountryLoaded(jsonResponse)
    }
}
