/*
 * Serializes the device login history list to a JSON array with Gson and hands it to native code;
 * an empty list is sent as [].
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.DeviceHistoryItem

class DeviceLoginHistoryNotifier {
    suspend fun invoke(items: List<DeviceHistoryItem>) {
        val jsonResponse = Gson().toJson(items)
        CocosJniInterface.nativeDeviceLoginHistory(jsonResponse)
    }
}
