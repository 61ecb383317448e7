/*
 * Serializes an account unlock to JSON with Gson and hands the string to the native layer.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.Unlock

internal class ActivateAccountUnlockHandler {

    suspend operator fun invoke(unlock: Unlock) {
        val unlockString = Gson().toJson(unlock)
        CocosJniInterface.nativeAccountUnlockActivated(unlockString)
    }

}
