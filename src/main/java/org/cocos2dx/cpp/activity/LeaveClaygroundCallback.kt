/*
 * Tells the native layer, through a call without arguments, that leaving finished.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

class LeaveClaygroundCallback {
    suspend operator fun invoke(success: Boolean) {
        CocosJniInterface.nativeClaygroundLeft()
    }
}
