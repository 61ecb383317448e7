/*
 * Notifies native of an available app update; a false flag sends nothing.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal class CheckAppUpdateStatusHandler {

    suspend operator fun invoke(hasNewUpdate: Boolean) {
        if (hasNewUpdate) {
            CocosJniInterface.nativeAppUpdateAvailable()
        }
    }

}
