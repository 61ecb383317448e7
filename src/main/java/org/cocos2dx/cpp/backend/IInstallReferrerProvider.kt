/*
 * Declares one suspending call that returns a referrer token string, or null, for a Context.
 */
package org.cocos2dx.cpp.backend

import android.content.Context

interface IInstallReferrerProvider {

    suspend fun getReferrerToken(context: Context): String?
}
