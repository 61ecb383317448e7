/*
 * Encodes the unlock list as a JSON array with Gson; an empty list becomes "[]" before reaching
 * native code.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.Unlock

class MyCodeUnlocksCallback {
    suspend operator fun invoke(unlocks: List<Unlock>) {
        val json = Gson().toJson(unlocks)
        CocosJniInterface.nativeOnMyCodeUnlocksReceived(json)
    }
}
