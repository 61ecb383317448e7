package org.cocos2dx.cpp.backend

import android.app.Activity

/**
 * The IMessageServiceProvider interface represents an interface to communicate with
 * a message service provider
 *
 */
interface IMessageServiceProvider {
    /**
     * Suspends until the message service returns a token for this activity.
     */
    suspend fun getToken(activity: Activity): String?
}
