/*
 * Asks the backend whether the installed app version is still supported and returns true when it
 * is not. It sends a fixed platform value and the version trimmed to three parts. The query
 * response is turned into a Boolean inside wrappedNetworkCall.
 */
package org.cocos2dx.cpp

import valdetor.gateway.IsSupportedStatusQuery
import valdetor.gateway.type.PlatformVersionApp
import valdetor.gateway.type.SupportedVersion
import org.cocos2dx.cpp.backend.IAppUpdateChecker
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall

object AppUpdateChecker : IAppUpdateChecker {
    override suspend fun checkUpdate(): Result<Boolean> {
        // The platform value is fixed and is not derived from the device.
        val platformVersion = PlatformVersionApp.china
        // Keeps only the first three dot-separated parts of the installed version, e.g.
        // "2.15.0.34779-cn" becomes "2.15.0"; the build suffix is dropped.
        val versionName = Linker.applicationContext.run { packageManager.getPackageInfo(packageName, 0).versionName }
        // Versions with fewer than three parts are kept whole, so "2.15" stays "2.15".
        val appV = versionName.split(".").take(3).joinToString(".")

        // Any status other than supported, including any other enum value, yields true (update
        // needed).
        return wrappedNetworkCall(BackendClient.client.query(IsSupportedStatusQuery(platformVersion, appV))) {
            it.isSupportedStatus.status != SupportedVersion.supported
        }
    }
}
