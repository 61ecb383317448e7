package org.cocos2dx.cpp.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.gson.Gson
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.AuthGate
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.apollo.repository.RedirectRepository
import org.cocos2dx.cpp.backend.apollo.repository.StartupRepository
import org.cocos2dx.cpp.backend.models.PendingCodeScanItem
import org.cocos2dx.cpp.backend.onSuccess
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class AppActivity :
    CustomImeActivity(),
    ApplicationInterface,
    IServicesProvider {
    private val servicesProvider = ServicesProvider
    val TAG = AppActivity::class.java.name
    private val startupRepository = StartupRepository()
    val collectionRepository = CollectionRepository()

    private val redirectRepository = RedirectRepository()

    override fun fetchStartupQueries(
        countryCode: String,
        consumePendingDeepLinks: Boolean,
    ) {
        // Each call creates a new scope on the IO dispatcher. It is not tied to this activity's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // An authorization failure is only logged, so the startup queries below still run
            // unauthorized.
            val authResult = AuthGate.ensureAuthorized(this@AppActivity)
            if (authResult is Result.Error) {
                Log.w(TAG, "Auth gate failed before startup queries: $authResult")
            }

            addDeviceLoginHistory()
            checkUnlockWithoutCode()

            val startupResult = startupRepository.fetchStartupQueries(countryCode)

            // The one startup result is passed to each native callback, and each handler takes the
            // part for its RequestType.
            handleResultNative(startupResult, RequestType.FetchClayground) {
                CocosJniInterface.nativeClayGroundFetched()
            }
            handleResultNative(startupResult, RequestType.GetCountryRetailers) {
                CocosJniInterface.nativeGetCountryRetailers(Gson().toJson(it))
            }
            handleResultNative(startupResult, RequestType.GetValdeTorShopUrl) {
                CocosJniInterface.nativeUpdateValdeTorShopUrl(it)
            }

            // The code-scan consume runs in its own coroutine and is not awaited, so it can finish
            // before or after the limits are delivered.
            if (consumePendingDeepLinks) {
                val referrerToken = installReferrerProvider.getReferrerToken(applicationContext)
                consumePendingCodeScans(referrerToken)
            }

            // Post limits go to native only when the startup result succeeded; any error was
            // already passed on by the handlers above.
            onSuccess(startupResult) { startupQueries ->
                CocosJniInterface.nativeCollectionPostLimitsFetched(
                    Gson().toJson(startupQueries.limits),
                )
            }
        }
    }

    private fun getSentryDsnFromManifest(): String? =
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // A blank DSN counts as absent, like a missing key or null metaData.
            applicationInfo.metaData?.getString("io.sentry.dsn")?.takeIf { it.isNotBlank() }
        } catch (exception: Exception) {
            Log.w(TAG, "Unable to read io.sentry.dsn from manifest", exception)
            null
        }

    private fun initSentry() {
        val sentryDsn = getSentryDsnFromManifest()
        // Without a DSN, Sentry is never initialized and nothing is reported.
        if (sentryDsn.isNullOrBlank()) {
            Log.w(TAG, "Sentry is not initialized because io.sentry.dsn is missing from manifest")
            return
        }

        // Only the DSN is kept from the manifest. Sessions, lifecycle tracing, stack traces, NDK
        // and ANR capture are all switched off.
        SentryAndroid.init(this) { options ->
            options.dsn = sentryDsn
            options.isEnableAutoSessionTracking = false
            options.isEnableAutoActivityLifecycleTracing = false
            options.isAttachStacktrace = false
            options.isEnableNdk = false
            options.isAnrEnabled = false
        }
    }

    override fun fetchCollectionPostLimits() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getCollectionPostLimits()

            onSuccess(result) {
                CocosJniInterface.nativeCollectionPostLimitsFetched(Gson().toJson(it))
            }
        }
    }

    private fun checkPendingRedirectLog() {
        val pendingLog = SharedPreferencesHelper.getPendingRedirectLog(applicationContext)
        if (pendingLog != null) {
            // The stored log is cleared once logRedirect returns. Its result is not checked, so it
            // is cleared either way.
            CoroutineScope(Dispatchers.IO).launch {
                redirectRepository.logRedirect(pendingLog)
                SharedPreferencesHelper.clearPendingRedirectLog(applicationContext)
            }
        }
    }

    private fun consumePendingCodeScans(referrerToken: String? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = redirectRepository.consumePendingCodeScans(referrerToken)

            onSuccess(result) { codeScans ->
                var hasColorbox = false
                codeScans.forEach { scan: PendingCodeScanItem ->
                    when {
                        scan.isColorbox -> {
                            SharedPreferencesHelper.setDeepLinkUnlockFlow(applicationContext, "colorbox")
                            if (!scan.code.isNullOrEmpty()) {
                                SharedPreferencesHelper.setDeepLinkUnlockCode(applicationContext, scan.code)
                            }
                            hasColorbox = true
                        }
                    }
                }

                // Native is told once, no matter how many colorbox scans came in. An empty result
                // or one with no colorbox scan sends nothing.
                if (hasColorbox) {
                    CocosJniInterface.nativePendingDeepLinkReceived()
                }
            }
        }
    }


    // ServiceProvider delegations
    override val auth get() = servicesProvider.auth
    override val messageServiceProvider get() = servicesProvider.messageServiceProvider
    override val billingModule get() = servicesProvider.billingModule
    override val installReferrerProvider get() = servicesProvider.installReferrerProvider
    override val appUpdateChecker get() = servicesProvider.appUpdateChecker

    override fun setupServices(activity: Activity) {
        servicesProvider.setupServices(activity)
    }

    override fun resumeAppUpdateIfStalled(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        servicesProvider.resumeAppUpdateIfStalled(context, activityResultLauncher)
    }

    interface PermissionCallback {
        fun onSuccess()

        fun onFailure()
    }

    override fun showParentControl(
        link: String?,
        lang: String,
    ) {
    }

    override fun showMoreApps(lang: String) {
    }

    override fun updateApp(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ) {
        servicesProvider.updateApp(context, activityResultLauncher)
    }
}
