package org.cocos2dx.cpp.activity

import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.analytics.AnalyticsModule
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.apollo.repository.AnalyticsEventsRepository
import org.cocos2dx.cpp.backend.apollo.repository.ClaygroundRepository
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.backend.apollo.repository.FileRepository
import org.cocos2dx.cpp.backend.apollo.repository.NotificationRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.apollo.repository.RedirectRepository
import org.cocos2dx.cpp.backend.apollo.repository.RetailersRepository
import org.cocos2dx.cpp.backend.apollo.repository.StartupRepository
import org.cocos2dx.cpp.backend.models.InAppPurchase
import org.cocos2dx.cpp.backend.onSuccess
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

/**
 * IServicesProvider calls are delegated to the ServicesProvider object, so all activity instances
 * share its state.
 */
class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider by ServicesProvider {
    interface PermissionCallback {
        fun onSuccess()
        fun onFailure()
    }

    private var permissionRequestCodeSerial = 0

    val TAG: String = javaClass.name
    private val executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
    private val handler = Handler(Looper.getMainLooper())

    private val retailersRepository = RetailersRepository()

    private val notificationRepository = NotificationRepository()
    private val profileRepository = ProfileRepository()
    private val claygroundRepository = ClaygroundRepository()
    private val deviceLoginRepository = DeviceLoginRepository()
    val activationRepository = ActivationRepository()
    private val startupRepository = StartupRepository()
    private val fileRepository = FileRepository()
    val collectionRepository = CollectionRepository()
    private val redirectRepository = RedirectRepository()
    private val analyticsEventsRepository = AnalyticsEventsRepository()

    /**
     * registerForActivityResult must be called before the activity is started, so the launchers
     * are created as field initializers.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleMediaPickerCallback(uri)
        }
    /**
     * The result of the update flow is ignored.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()) { result -> }

    private val billingListener = object : IBillingModule.BillingListener {
        override fun onPurchaseFailed(
            purchaseList: List<InAppPurchase>,
            error: String,
            errorType: Result.ErrorType
        ) {
            // Native code takes the failed purchases as an array of their udks.
            CocosJniInterface.nativePurchaseFailed(purchaseList.map { it.purchaseUdk }.toTypedArray(), error, errorType.code)
            Log.d(TAG, "Purchase failed: $error")
        }

        override fun onPurchaseSuccess(purchaseList: List<InAppPurchase>) {
            // The backend notice runs on an IO coroutine, and the native success callback on the
            // next line fires without waiting for it. A failed notice never reaches native code.
            CoroutineScope(Dispatchers.IO).launch {
                notifyPurchaseSuccess(this@AppActivity, purchaseList)
            }
            CocosJniInterface.nativePurchaseSuccess(purchaseList)
        }

        override fun onPurchaseRestored(purchaseList: List<InAppPurchase>) {
            CoroutineScope(Dispatchers.IO).launch {
                notifyPurchaseRestored(this@AppActivity, purchaseList)
            }
            CocosJniInterface.nativePurchaseRestored(purchaseList)
        }

        override fun onSubscriptionPurchased(subscription: InAppPurchase, triggerExecutionId: String) {
            handleSubscription(
                subscription,
                triggerExecutionId,
                { CocosJniInterface.nativePurchaseSuccess(listOf(subscription)) },
                { errorType -> CocosJniInterface.nativePurchaseFailed(
                    arrayOf(subscription.purchaseUdk),
                    "Failed to restore subscription",
                    errorType.code) }
            )
        }

        override fun onSubscriptionRestored(subscription: InAppPurchase) {
            handleSubscription(
                subscription,
                "",
                { CocosJniInterface.nativePurchaseRestored(listOf(subscription)) },
                { errorType -> CocosJniInterface.nativePurchaseFailed(
                    arrayOf(subscription.purchaseUdk),
                    "Failed to restore subscription",
                    errorType.code) }
            )
        }
    }

    // Checks that the user may subscribe, optionally acknowledges the subscription
    // on the backend, then reports the outcome through the callbacks.
    private fun handleSubscription(
        subscription: InAppPurchase,
        triggerExecutionId: String,
        successCallback: () -> Unit,
        failCallback: (errorType: Result.ErrorType) -> Unit
    ) {
        // Both callbacks run on this IO coroutine, not on the main thread. The eligibility check
        // always comes first, so an ineligible user never reaches activateSubscription.
        CoroutineScope(Dispatchers.IO).launch {
            val canSubscribeResult = profileRepository.canSubscribe(getAuth())
            when (canSubscribeResult) {
                is Result.Error -> {
                    Log.d(TAG, "Skipped subscription acknowledgment - eligibility check failed: ${canSubscribeResult.errorBody}")
                    failCallback(canSubscribeResult.errorType)
                    return@launch
                }
                is Result.Success -> {
                    val canSubscribe = canSubscribeResult.value
                    if (!canSubscribe) {
                        Log.d(TAG, "Skipped subscription acknowledgment - user not eligible (anonymous/unverified/no profile)")
                        // A successful check that returns false is reported as Unauthorized, so
                        // native code sees the same error type as a rejected auth.
                        failCallback(Result.ErrorType.Unauthorized)
                        return@launch
                    }
                }
            }

            // When backend acknowledgement is off, success is reported without contacting the
            // backend.
            if (SharedPreferencesHelper.getAcknowledgeSubscriptionOnBackend(this@AppActivity)) {
                val activationResult = activationRepository.activateSubscription(subscription.storeCode, subscription.transactionId, triggerExecutionId)
                when (activationResult) {
                    is Result.Error -> {
                        failCallback(activationResult.errorType)
                    }
                    is Result.Success -> {
                        successCallback()
                    }
                }
            } else {
                successCallback()
            }

            // This runs after either outcome of the acknowledgement step. It is skipped only when
            // the eligibility check returned early.
            if (SharedPreferencesHelper.getShareSubscriptionDebugInfo(this@AppActivity)) {
                shareLink(subscription.toString())
            }
        }
    }

    private var initialStateChecked = false

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Callbacks are keyed by permission request code.
     */
    private val permissionCallbacks: HashMap<Int, PermissionCallback> = hashMapOf()
    private val CODE_PERMISSION = 5425

    override fun getProductPriceById(productId: String): String {
        return getBillingModule().getProductPriceByUdk(productId)
    }

    override fun purchaseItem(productId: String, triggerExecutionId: String) {
        getBillingModule().purchaseItem(this, productId, triggerExecutionId)
    }

    override fun productAvailable(productId: String): Boolean {
        return getBillingModule().productAvailable(productId)
    }

    override fun restorePurchases() {
        getBillingModule().restorePurchases(this)
    }

    override fun purchasesEnabled(): Boolean {
        return getBillingModule().purchasesEnabled()
    }

    override fun getScreenOffsetLeft(): Int {
        val rootView = window.decorView
        // rootWindowInsets is null until the view is attached, and the offset is then 0.
        val windowInsets = rootView.rootWindowInsets ?: return 0
        return maxOf(
            0,
            if (Build.VERSION.SDK_INT >= 29) {
                windowInsets.displayCutout?.boundingRectLeft?.width() ?: 0
            } else if (Build.VERSION.SDK_INT >= 28) {
                windowInsets.displayCutout?.safeInsetLeft ?: 0
            } else 0
        )
    }

    override fun getScreenOffsetRight(): Int {
        val rootView = window.decorView
        val windowInsets = rootView.rootWindowInsets ?: return 0
        return maxOf(
            0,
            if (Build.VERSION.SDK_INT >= 29) {
                windowInsets.displayCutout?.boundingRectRight?.width() ?: 0
            } else if (Build.VERSION.SDK_INT >= 28) {
                windowInsets.displayCutout?.safeInsetRight ?: 0
            } else 0
        )
    }

    override fun async(runnable: Runnable) {
        // Runnables share AsyncTask's process-wide thread pool, so they may run in parallel and in
        // any order.
        executor.execute(runnable)
    }

    override fun mainThread(runnable: Runnable) {
        // The runnable is always queued on the main looper, even when the caller is already on the
        // main thread.
        handler.post(runnable)
    }

    override fun logEvent(event: String, params: HashMap<String, String>) {
        AnalyticsModule.logEvent(event, params)
    }

    override fun logEventV2(event: String, params: HashMap<String, String>) {
        AnalyticsModule.logEventV2(event, params)
    }

    override fun logMessage(message: String) {
        // Every message is captured at ERROR level, whatever its content.
        Sentry.captureMessage(message, SentryLevel.ERROR)
    }

    override fun setAnalyticsUserId(userId: String) {
        AnalyticsModule.setAnalyticsUserId(userId)
    }

    override fun setAnalyticsUserProperty(key: String, value: String) {
        AnalyticsModule.setAnalyticsUserProperty(key, value)
    }

    override fun activateAllContent(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = activationRepository.activateItem(code, null, null)
            result.onSuccess {
                // A dormant activation unlocks nothing and logs no events, but native code still
                // receives the full result JSON below.
                if(!it.dormant) {
                    unlockContent(result)
                    it.udks.forEach { item ->
                        logCodeActivatedEvent(item, "ITEM")
                    }
                }

                CocosJniInterface.nativeElementsActivated(Gson().toJson(it))
            }
            if (result is Result.Error) {
                // A network failure is reported under ActivateFullContent. Every other error type
                // is reported under ActivateElement.
                val type = when (result.errorType) {
                    Result.ErrorType.NetworkError -> RequestType.ActivateFullContent
                    else -> RequestType.ActivateElement
                }

                // A null error body is sent as an empty string so the native call always gets a
                // non-null value.
                CocosJniInterface.nativeOnErrorReceived(result.errorType.code, type.string, result.errorBody ?: "")
                // The temporary unlock is offered only when errorData is exactly Boolean false.
                // Null or non-Boolean data never offers it, and neither do Conflict or
                // AlreadyActivatedByYou.
                if ((result.errorData as? Boolean) == false &&
                    result.errorType !in listOf(Result.ErrorType.Conflict, Result.ErrorType.AlreadyActivatedByYou)) {
                    CocosJniInterface.nativeTempUnlockCanBeUsed()
                }
            }
        }
    }

}
