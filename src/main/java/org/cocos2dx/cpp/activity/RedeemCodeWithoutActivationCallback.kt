/*
 * Serializes the single redeemed unlock as a JSON object with Gson and passes that string to
 * native code.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.Unlock

class RedeemCodeWithoutActivationCallback {
    suspend operator fun invoke(unlock: Unlock) {
        val json = Gson().toJson(unlock)
        CocosJniInterface.nativeCodeRedeemedWithoutActivation(json)
    }
}
