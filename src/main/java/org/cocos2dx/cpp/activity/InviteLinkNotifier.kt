/*
 * Forwards a loaded Clayground invite link string unchanged to native code.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

class InviteLinkNotifier {
    suspend fun invoke(link: String) {
        CocosJniInterface.nativeClaygroundInviteLinkLoaded(link)
    }
}
