/*
 * Referrer provider that never supplies a referrer token: getReferrerToken always returns null and
 * ignores the context.
 */
package org.cocos2dx.cpp

import android.content.Context
import org.cocos2dx.cpp.backend.IInstallReferrerProvider

object NoInstallReferrerProvider : IInstallReferrerProvider {
    override suspend fun getReferrerToken(context: Context): String? {
        return null
    }
}
