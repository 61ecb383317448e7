/*
 * Tells the native layer that a clayground invite was accepted.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal class AcceptClaygroundInviteHandler {

    suspend operator fun invoke(accepted: Boolean) {
        CocosJniInterface.nativeClaygroundInviteAccepted()
    }

}
