/*
 * Relays a profile-updated signal to CocosJniInterface.nativeProfileUpdated from a suspending
 * caller.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal suspend fun profileUpdatedBlock(s: String) {
    CocosJniInterface.nativeProfileUpdated()
}
