package org.cocos2dx.cpp.backend

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import org.cocos2dx.cpp.activity.IBillingModule

/**
 * The IServicesProvider interface is the umbrella interface. It can be used to
 * interface other classes to get access to other interface or services.
 *
 */
interface IServicesProvider {
    /**
     * Sets up services to be used in the project
     *
     * @param activity the full screen activity to be used as the context
     */
    fun setupServices(activity: Activity)

    /**
     * The launcher is used to start the update flow through an IntentSenderRequest.
     */
    fun updateApp(context: Context, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>)

    /**
     * Takes the same launcher as updateApp so a stalled update can continue.
     */
    fun resumeAppUpdateIfStalled(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    )

    /**
     * Source of message-service tokens, requested per activity.
     */
    val messageServiceProvider: IMessageServiceProvider

    /**
     * Handles checking for updates to the app
     */
    val appUpdateChecker: IAppUpdateChecker

    /**
     * Handles backend authentication
     */
    val auth: ValdeTorAuth

    /**
     * Handles getting install referrer tokens
     */
    val installReferrerProvider: IInstallReferrerProvider

    /**
     * Backend billing module
     */
    val billingModule: IBillingModule?
}
