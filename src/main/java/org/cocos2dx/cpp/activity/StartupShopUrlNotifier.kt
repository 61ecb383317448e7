/*
 * Logs the store URL from a startup response and forwards that string to native code as it is,
 * without JSON serialization.
 */
package org.cocos2dx.cpp.activity

import android.util.Log

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.StartupResponse

class StartupShopUrlNotifier {
    suspend fun invoke(response: StartupResponse) {
        Log.d("AppActivity", "ValdeTorShopUrl fetched: ${response.storeUrl}")
        CocosJniInterface.nativeValdeTorShopUrlLoaded(response.storeUrl)
    }
}
