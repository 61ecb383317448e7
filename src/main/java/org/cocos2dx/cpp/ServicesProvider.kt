/*
 * Answers the IServicesProvider contract with one process-wide singleton. Billing is created
 * lazily, and setupServices forces that creation by handing the activity to setupBilling. Every
 * other service resolves to a fixed object, and updates open a web page instead of using the
 * result launcher.
 */
package org.cocos2dx.cpp

import android.app.Activity
import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import org.cocos2dx.cpp.activity.IBillingModule
import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.IAppUpdateChecker
import org.cocos2dx.cpp.backend.IInstallReferrerProvider
import org.cocos2dx.cpp.backend.IMessageServiceProvider
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.utils.Utils

object ServicesProvider: IServicesProvider {
    /**
     * Built on first read and then reused by every later read.
     */
    override val billingModule: IBillingModule by lazy { EmptyBillingModule() }
    override val messageServiceProvider: IMessageServiceProvider
        get() = EmptyMessageServiceProvider
    override val appUpdateChecker: IAppUpdateChecker
        get() = AppUpdateChecker
    override val installReferrerProvider: IInstallReferrerProvider
        get() = NoInstallReferrerProvider
    override val auth: ValdeTorAuth = ChinaAuth

    override fun setupServices(activity: Activity) {
        billingModule.setupBilling(activity)
    }

    override fun updateApp(context: Context, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        Utils.openInBrowser(context, UPDATE_URL)
    }

    /**
     * No-op: the browser path in updateApp leaves nothing to resume.
     */
    override fun resumeAppUpdateIfStalled(context: Context, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {

    }
}
