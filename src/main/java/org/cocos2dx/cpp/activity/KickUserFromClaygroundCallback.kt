/*
 * Reports a finished kick to the native layer as a call without arguments.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

class KickUserFromClaygroundCallback {
    suspend operator fun invoke(success: Boolean) {
        CocosJniInterface.nativeUserKickedFromClayground()
    }
}
