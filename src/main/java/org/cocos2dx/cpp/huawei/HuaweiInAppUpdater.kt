/*
 * Asks the HMS app-update client to check for a newer version, passing results to
 * HuaweiUpdateCallback.
 */
package org.cocos2dx.cpp.huawei

import android.content.Context
import com.huawei.hms.jos.JosApps

class HuaweiInAppUpdater {

    fun updateApp(context: Context) {
        // OTA update
        val appUpdateClient = JosApps.getAppUpdateClient(context)
        appUpdateClient.checkAppUpdate(context, HuaweiUpdateCallback(context))
    }
}
