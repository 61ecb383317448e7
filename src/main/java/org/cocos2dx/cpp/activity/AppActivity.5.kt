package org.cocos2dx.cpp.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.apollo.repository.AnalyticsEventsRepository
import org.cocos2dx.cpp.backend.apollo.repository.ClaygroundRepository
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.models.RequestType

/**
 * Requests return nothing to the caller. Each one runs on the IO dispatcher in its own new scope,
 * and its result is passed to handleResultNative tagged with a RequestType.
 */
class AppActivity() : CustomImeActivity(), ApplicationInterface, IServicesProvider {

    private val TAG = javaClass.name
    private val claygroundRepository = ClaygroundRepository()
    private val deviceLoginRepository = DeviceLoginRepository()
    private val analyticsEventsRepository = AnalyticsEventsRepository()

    override fun fetchClayground() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.fetchClayground()
            handleResultNative(result, RequestType.FetchClayground) { }
        }
    }

    override fun requestPromoCode() {
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    override fun openEmailApplication() {
        // Starting an activity is moved onto the main thread, whatever thread this is called on.
        runOnUiThread {
            try {
                // This opens the main screen of an app in the email category, not a compose
                // screen.
                startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, "[HCSD-6268] mail application unavailable")
            } catch (e: SecurityException) {
                Log.d(TAG, "[HCSD-6268] mail application cannot be opened")
            }
        }
    }

    override fun getClaygroundInviteLink() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.getInviteLink()
            handleResultNative(
                result,
                RequestType.GetClaygroundInviteLink
            ) { }
        }
    }

    override fun acceptClaygroundInvite(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.acceptInvite(url)
            handleResultNative(
                result,
                RequestType.AcceptClaygroundInvite
            ) { }
        }
    }

    override fun leaveClayground() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.leaveClayground()
            handleResultNative(result, RequestType.LeaveClayground) { }
        }
    }

    /**
     * Unlike the other requests, this answers synchronously on the calling thread.
     */
    override fun getAuthProviders(): List<String> {
        return getAuth().getAuthProviders()
    }

    override fun addAnalyticsEvent(
        name: String,
        targetId: String,
        clientEventId: String,
        paramsJson: String,
        occurredAt: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = analyticsEventsRepository.addAnalyticsEvent(
                name = name,
                targetId = targetId,
                clientEventId = clientEventId,
                paramsJson = paramsJson,
                occurredAt = occurredAt
            )
            handleResultNative(result,
                RequestType.AddAnalyticsEvents) { }
        }
    }

    /**
     * The dismissed flag is sent as given, and the result is reported under
     * UpdateTriggerExecutionStatus.
     */
    override fun updateTriggerExecutionStatus(executionId: String, dismissed: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = analyticsEventsRepository.updateTriggerExecutionStatus(executionId, dismissed)
            handleResultNative(result, RequestType.UpdateTriggerExecutionStatus) { }
        }
    }

    override fun getDeviceLoginHistory() {
        CoroutineScope(Dispatchers.IO).launch{
            val result = deviceLoginRepository.getDeviceLoginHistory()
            handleResultNative(result, RequestType.GetDeviceLoginHistory) { }
        }
    }

    override fun shareLink(link: String) {
       val sendIntent: Intent = Intent().apply {
           action = Intent.ACTION_SEND
           type = "text/plain"
           putExtra(Intent.EXTRA_TEXT, link)
       }

        val shareIntent = Intent.createChooser(sendIntent, "Share invite link")
        // Checks that some app handles plain-text ACTION_SEND before starting the chooser, since
        // startActivity throws ActivityNotFoundException when nothing resolves. If nothing does,
        // the call silently does nothing.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

}
