/*
 * Takes only the clayground part of a startup response, serializes it with Gson, logs it, and
 * sends it through the same native call as a direct clayground fetch.
 */
package org.cocos2dx.cpp.activity

import android.util.Log

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.StartupResponse

class StartupClaygroundNotifier {
    suspend fun invoke(response: StartupResponse) {
        val jsonResponse = Gson().toJson(response.clayground)
        Log.d("AppActivity", "Clayground fetched: $jsonResponse")
        CocosJniInterface.nativeClaygroundFetched(jsonResponse)
    }
}
