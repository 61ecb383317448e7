/*
 * Applies a successful element activation: unless the unlock is dormant, unlocks content and logs
 * each code, then always sends the unlock to native as JSON.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.models.Unlock

internal class ActivateElementResultHandler(
    private val activity: AppActivity,
    private val result: Result<Unlock>
) {

    suspend operator fun invoke(unlock: Unlock) {
        // Dormant unlocks skip content unlocking and event logging but still reach native.
        if (!unlock.dormant) {
            // unlock content
            activity.unlockContent(result)

            unlock.udks.forEach { udk ->
                activity.logCodeActivatedEvent(udk, "ITEM")
            }
        }

        // pass unlock to native
        val unlockString = Gson().toJson(unlock)
        CocosJniInterface.nativeElementsActivated(unlockString)
    }

}
