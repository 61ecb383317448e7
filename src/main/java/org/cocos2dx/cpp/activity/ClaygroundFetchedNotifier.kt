/*
 * Serializes a fetched Clayground to JSON with Gson, logs that JSON under the AppActivity tag, and
 * passes the same string to native code.
 */
package org.cocos2dx.cpp.activity

import android.util.Log

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.Clayground

class ClaygroundFetchedNotifier {
    suspend fun invoke(clayground: Clayground) {
        val jsonResponse = Gson().toJson(clayground)
        Log.d("AppActivity", "Clayground fetched: $jsonResponse")
        CocosJniInterface.nativeClaygroundFetched(jsonResponse)
    }
}
