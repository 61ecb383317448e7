/*
 * Receives check-update results from the HMS update SDK and shows the SDK's update dialog when an
 * upgrade is reported. The AppUpdateClient is fetched once from the given context at construction
 * and reused for each callback. The market and store callbacks do nothing.
 */
package org.cocos2dx.cpp.huawei

import android.content.Context
import android.content.Intent

import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

import java.io.Serializable

class HuaweiUpdateCallback(
    context: Context
) : CheckUpdateCallBack {

    private var context: Context = context

    val client: AppUpdateClient? = JosApps.getAppUpdateClient(context)

    override fun onUpdateInfo(intent: Intent?) {
        if (intent != null) {
            // This flag defaults to false when the extra is absent and is passed unchanged to the
            // dialog.
            val compulsoryUpdateCancel = intent.getBooleanExtra("compulsoryUpdateCancel", false)
            val info = intent.serializable<Serializable>("updatesdk_update_info")

            // A missing extra, or an extra of another type, is silently ignored.
            if (info is ApkUpgradeInfo) {
                client?.showUpdateDialog(context, info, compulsoryUpdateCancel)
            }
        }
    }

    override fun onMarketInstallInfo(intent: Intent?) {

    }

    override fun onMarketStoreError(errorCode: Int) {

    }

    override fun onUpdateStoreError(errorCode: Int) {
    }
}
