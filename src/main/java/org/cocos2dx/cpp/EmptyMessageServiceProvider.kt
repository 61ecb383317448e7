/*
 * Message service provider that never supplies a push token: getToken always returns null without
 * suspending.
 */
package org.cocos2dx.cpp

import android.app.Activity
import org.cocos2dx.cpp.backend.IMessageServiceProvider

object EmptyMessageServiceProvider : IMessageServiceProvider {
    override suspend fun getToken(activity: Activity): String? {
        return null
    }

}
