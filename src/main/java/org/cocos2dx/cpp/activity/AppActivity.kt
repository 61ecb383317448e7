/*
 * Hosts the native engine's screen and answers its calls. Native code invokes the interface
 * members for logins, purchases, code activations, posts, media, sharing and device facts, and
 * hears back only through CocosJniInterface callbacks. Most backend members launch a fresh IO
 * coroutine, call a repository and route the Result through handleResultNative or their own
 * branch, which reports errors with a RequestType string. State shared across calls lives in the
 * ServicesProvider services, in values kept by SharedPreferencesHelper, in the request-code map
 * for permission callbacks and in the wake lock. onCreate runs first and, as task root, starts the
 * services, analytics, Sentry and the sign-out listener.
 */
package org.cocos2dx.cpp.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Const
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.analytics.AnalyticsModule
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.Result.ErrorType
import org.cocos2dx.cpp.backend.apollo.AuthGate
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
import org.cocos2dx.cpp.backend.firebase.RemoteConfigManager
import org.cocos2dx.cpp.backend.models.CollectionLatestPostsItem
import org.cocos2dx.cpp.backend.models.CollectionPost
import org.cocos2dx.cpp.backend.models.InAppPurchase
import org.cocos2dx.cpp.backend.models.PendingCodeScanItem
import org.cocos2dx.cpp.backend.models.Unlock
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.backend.onSuccess
import org.cocos2dx.cpp.camera.CameraActivity
import org.cocos2dx.cpp.camera.QRScannerActivity
import org.cocos2dx.cpp.codes.CodesActivity
import org.cocos2dx.cpp.codes.ENTER_CODE_SCREEN_TYPE
import org.cocos2dx.cpp.dialogs.ParentControlDialog
import org.cocos2dx.cpp.extentions.getByteArrayByUri
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.models.ScannerRequest
import org.cocos2dx.cpp.moreapps.MoreAppsActivity
import org.cocos2dx.cpp.notifications.LocalNotificationService
import org.cocos2dx.cpp.utils.CountryUtils
import org.cocos2dx.cpp.utils.DeviceInfoHelper
import org.cocos2dx.cpp.utils.DynamicModulesConfig
import org.cocos2dx.cpp.utils.LocalizationUtils
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.cocos2dx.cpp.utils.Utils
import org.cocos2dx.lib.Cocos2dxActivity

/**
 * IServicesProvider calls are delegated to the ServicesProvider object, so all activity instances
 * share its state.
 *
 * Requests return nothing to the caller. Each one runs on the IO dispatcher in its own new scope,
 * and its result is passed to handleResultNative tagged with a RequestType.
 *
 * Bridges native requests to the backend repositories and reports every outcome back through
 * CocosJniInterface.
 *
 * Native requests arrive here and return nothing. Each result goes back through CocosJniInterface
 * callbacks from a background coroutine.
 */
class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider by ServicesProvider {
    /**
     * Receives the outcome of requestPermission. onSuccess runs at once, on the caller's thread,
     * when the permission is already held. Otherwise one of the two runs later from
     * onRequestPermissionsResult, after the system prompt closes.
     */
    interface PermissionCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Next request code for requestPermission. It starts at 0 and grows by one for each prompt
     * shown, so two prompts waiting at the same time each keep their own callback in
     * permissionCallbacks.
     */
    private var permissionRequestCodeSerial = 0

    val TAG: String = javaClass.name
    /**
     * Shared thread pool behind async(). Runnables handed to it run off the main thread, possibly
     * in parallel and in no set order.
     */
    private val executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
    /**
     * Bound to the main looper. mainThread() always queues through it, even when it is called on
     * the main thread itself.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same object that the IServicesProvider delegation uses, so the explicit overrides near
     * the end of the class and the delegated members read and change one shared state.
     */
    private val servicesProvider = ServicesProvider

    /**
     * Repositories are created once per activity instance and called from the IO coroutines below,
     * never from the main thread.
     */
    private val retailersRepository = RetailersRepository()

    private val notificationRepository = NotificationRepository()
    private val profileRepository = ProfileRepository()
    private val claygroundRepository = ClaygroundRepository()
    private val deviceLoginRepository = DeviceLoginRepository()
    internal val activationRepository = ActivationRepository()
    private val startupRepository = StartupRepository()
    private val fileRepository = FileRepository()
    val collectionRepository = CollectionRepository()
    private val redirectRepository = RedirectRepository()
    private val analyticsEventsRepository = AnalyticsEventsRepository()

    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED. The picked Uri, or null when the user backs out, goes
     * to handleMediaPickerCallback.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleMediaPickerCallback(uri)
        }
    /**
     * Receives the in-app update flow's result for both updateApp and resumeAppUpdateIfStalled.
     * Any result other than RESULT_OK is only logged, and nothing is reported to native.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            Log.d(TAG, "In-App Update flow failed! Result code: ${result.resultCode}")
        }
    }

    /**
     * Installed on the billing module in every onResume. One-time purchases reach native at once,
     * while subscriptions reach it only after handleSubscription has checked eligibility and,
     * optionally, acknowledged them on the backend.
     */
    private val billingListener = object : IBillingModule.BillingListener {
        override fun onPurchaseFailed(
            purchaseList: List<InAppPurchase>,
            error: String,
            errorType: Result.ErrorType?
        ) {
            // Native receives only the purchase UDKs. A null error type is sent as the Undefined
            // code.
            CocosJniInterface.nativePurchaseFailed(purchaseList.map { it.purchaseUdk }.toTypedArray(), error, errorType?.code ?: Result.ErrorType.Undefined.code)
            Log.d(TAG, "Purchase failed: $error")
        }

        override fun onPurchaseSuccess(purchaseList: List<InAppPurchase>) {
            // The backend notification runs in the background and nothing waits for it. Native
            // therefore hears of the success before that call finishes, and still hears of it if
            // the call fails.
            CoroutineScope(Dispatchers.IO).launch {
                notifyPurchaseSuccess(this@AppActivity, purchaseList)
            }
            CocosJniInterface.nativePurchaseSuccess(purchaseList)
        }

        override fun onPurchaseRestored(purchaseList: List<InAppPurchase>) {
            // As with a purchase, the restore notice to native does not wait for the background
            // handler.
            CoroutineScope(Dispatchers.IO).launch {
                notifyPurchaseRestored(this@AppActivity, purchaseList)
            }
            CocosJniInterface.nativePurchaseRestored(purchaseList)
        }

        override fun onSubscriptionPurchased(subscription: InAppPurchase, triggerExecutionId: String) {
            // Both subscription paths use the same failure text. A purchase passes its trigger
            // execution id on to the backend acknowledgment, while a restore sends an empty id.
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
        // Runs on an IO thread, so successCallback and failCallback are invoked there and must not
        // touch views directly.
        CoroutineScope(Dispatchers.IO).launch {
            val canSubscribeResult = profileRepository.canSubscribe(auth)
            // An error from the eligibility call is passed on with its own error type, and a plain
            // false becomes Unauthorized. In both cases no acknowledgment is attempted and exactly
            // one callback runs.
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
                        failCallback(Result.ErrorType.Unauthorized)
                        return@launch
                    }
                }
            }

            // With this preference off, eligibility alone counts as success. With it on, the
            // result of the backend activation decides which callback runs.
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

            // Runs after the callbacks whatever the acknowledgment result, but only for eligible
            // users, because the ineligible paths have already returned above.
            if (SharedPreferencesHelper.getShareSubscriptionDebugInfo(this@AppActivity)) {
                shareLink(subscription.toString())
            }
        }
    }

    /**
     * Makes checkInitialLogin start AuthGate at most once per activity instance, however often the
     * sign-out listener fires.
     */
    private var initialStateChecked = false

    /**
     * Created only when onCreate gets past the task-root check. onResume and onPause reach it
     * through safe calls, so on any other instance they leave it alone.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Callbacks waiting on a permission prompt, keyed by the request code taken from
     * permissionRequestCodeSerial. Each entry is removed when its result arrives.
     */
    private val permissionCallbacks: HashMap<Int, PermissionCallback> = hashMapOf()
    private val CODE_PERMISSION = 5425

    override fun getProductPriceById(productId: String): String {
        // Returns an empty string when the billing module knows no price for the UDK.
        return billingModule.getProductPriceByUdk(productId) ?: ""
    }

    override fun purchaseItem(productId: String, triggerExecutionId: String) {
        billingModule.purchaseItem(this, productId, triggerExecutionId)
    }

    override fun productAvailable(productId: String): Boolean {
        return billingModule.productAvailable(productId)
    }

    override fun restorePurchases() {
        billingModule.restorePurchases(this)
    }

    override fun purchasesEnabled(): Boolean {
        return billingModule.purchasesEnabled()
    }

    /**
     * Width of the display cutout on the left edge. API 29 and later measure the bounding
     * rectangle, API 28 uses the safe inset, and older versions or a window with no insets yet
     * give 0. maxOf keeps the result at 0 or above.
     */
    override val screenOffsetLeft: Int get() {
        val rootView = window.decorView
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

    /**
     * Mirror of screenOffsetLeft for the right edge, with the same version branches and the same 0
     * fallbacks.
     */
    override val screenOffsetRight: Int get() {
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
        // Hands the runnable to the shared pool. Nothing tracks it, cancels it or reports its
        // failure.
        executor.execute(runnable)
    }

    override fun mainThread(runnable: Runnable) {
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

    /**
     * Activates a code for no particular set or figure. A dormant unlock still reaches native as
     * JSON, but it unlocks nothing and logs no CodeActivated events.
     */
    override fun activateAllContent(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = activationRepository.activateItem(code, null, null)
            result.onSuccess {
                if(!it.dormant) {
                    unlockContent(result)
                    it.udks.forEach { item ->
                        logCodeActivatedEvent(item, "ITEM")
                    }
                }

                // Runs for dormant and active results alike, after any unlocks, so native always
                // receives the activation details on success.
                CocosJniInterface.nativeElementsActivated(Gson().toJson(it))
            }
            if (result is Result.Error) {
                // Only a network failure is tagged ActivateFullContent. Every other error is
                // reported as ActivateElement.
                val type = when (result.errorType) {
                    Result.ErrorType.NetworkError -> RequestType.ActivateFullContent
                    else -> RequestType.ActivateElement
                }

                CocosJniInterface.nativeOnErrorReceived(result.errorType.code, type.string, result.errorBody ?: "")
                // The temp-unlock offer needs errorData to be exactly false. A null or non-Boolean
                // errorData fails the cast and gives null, which does not equal false. For
                // example, errorData false with NetworkError offers the temp unlock, while
                // Conflict or AlreadyActivatedByYou never do.
                if ((result.errorData as? Boolean) == false &&
                    result.errorType !in listOf(Result.ErrorType.Conflict, Result.ErrorType.AlreadyActivatedByYou)) {
                    CocosJniInterface.nativeTempUnlockCanBeUsed()
                }
            }
        }
    }


    override fun showScanCodeDialog(setId: Int) {
        // Opens the code screen limited to scanning and passes the set id as an extra for
        // CodesActivity.
        val intent = Intent(this, CodesActivity::class.java).apply {
            putExtra("_enter_code_screen_type", ENTER_CODE_SCREEN_TYPE.ONLY_SCAN)
            putExtra("_set", setId)
        }
        startActivity(intent)
    }

    override fun postOnUIThread(runnable: Runnable) {
        // runOnUiThread runs the runnable immediately when the caller is already on the UI thread,
        // unlike mainThread, which always queues it.
        runOnUiThread {
            runnable.run()
        }
    }

    override fun postOnGLThread(runnable: Runnable) {
        runOnGLThread {
            runnable.run()
        }
    }

    override fun precacheImage(imageUrl: String, path: String) {
        // Fire and forget: this member reports neither success nor error to native.
        CoroutineScope(Dispatchers.IO).launch {
            precacheImageJob(imageUrl, path)
        }
    }

    override val deviceLanguage: String get() {
        val lang = Locale.getDefault().displayLanguage
        val country = Locale.getDefault().country
        return ""
    }

    // Resolves the country from the SIM or network, then the time zone, then the device locale.
    override val countryCode: String get() {

        // Last-resort value. It is returned only when the SIM, the network, the time zone and the
        // device locale all give nothing usable.
        var country_code = "US"
        deviceLanguage

        // The SIM country wins when it has two letters. The network country is tried only on
        // non-CDMA phones. Any exception from the telephony lookup gives an empty string, so the
        // later fallbacks run.
        val localCountryCode: String = try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                simCountryIso.lowercase(Locale.US)
            } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = telephonyManager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    networkCountryIso.lowercase(Locale.US)
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // Example: a SIM country of "de" becomes "DE" here, and the time-zone and locale fallbacks
        // are skipped.
        if (localCountryCode.isNotEmpty() && localCountryCode.length == 2) {
            return localCountryCode.uppercase()
        }
        // The time-zone lookup is used only when it gives exactly two characters. Anything else
        // falls through to the locale.
        val timeZoneCountry = CountryUtils.getCountry(TimeZone.getDefault().id)
        if (timeZoneCountry.isNotEmpty() && timeZoneCountry.length == 2) {
            Log.d("CountryCode", "country is $timeZoneCountry from timezone")
            return timeZoneCountry.uppercase()
        }
        // Before Android N the configuration holds a single locale; newer versions use the first
        // locale in the list. An empty country keeps the US default.
        val countryCodeValue =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                applicationContext.resources.configuration.locale.country
            } else {
                applicationContext.resources.configuration.locales[0].country
            }
        if (countryCodeValue != "") {
            country_code = countryCodeValue
        }
        Log.d("CountryCode", "country is $country_code from device lang")
        return country_code.uppercase()
    }

    override fun canCamera(): Boolean {
        // True for any camera, front or back, not only a rear one.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    override fun openCamera() {
        // When the permission is already granted, onSuccess runs synchronously on the caller's
        // thread. After a prompt it runs on the main thread from onRequestPermissionsResult.
        requestPermission(
            Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onSuccess() {
                    // Checked again against the application context before the camera screen
                    // opens. Only an explicit PERMISSION_DENIED stops it.
                    if (ContextCompat.checkSelfPermission(
                            activityContext,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_DENIED
                    ) {
                        launchActivity(CameraActivity::class.java.name)
                    }
                }

                override fun onFailure() {
                    // Native first hears that no image is coming, then receives a NoPermission
                    // error tagged OpenCamera with an empty body.
                    CocosJniInterface.nativeHandleCameraImageCanceled()
                    CocosJniInterface.nativeOnErrorReceived(
                        Result.ErrorType.NoPermission.code,
                        RequestType.OpenCamera.string,
                        ""
                    )
                }
            })
    }

    override fun openAppSettings() {
        Utils.openAppSettings(this)
    }

    /**
     * The scanner opens with the same request extra whether the prompt was granted or denied.
     */
    override fun openQRScanner(request: ScannerRequest) {
        requestPermission(
            Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onSuccess() {
                    launchActivity(
                        QRScannerActivity::class.java.name,
                        hashMapOf("request" to request.string)
                    )
                }

                override fun onFailure() {
                    launchActivity(
                        QRScannerActivity::class.java.name,
                        hashMapOf("request" to request.string)
                    )
                }

            })
    }

    /**
     * Starts an activity from its fully qualified class name through reflection and copies each
     * param in as a string extra. An unknown name is only logged, and native gets no error. The
     * work runs on the UI thread, so native threads may call this.
     */
    override fun launchActivity(name: String, params: HashMap<String, String>?) {
        runOnUiThread {
            try {
                val activityClass = Class.forName(name)
                val intent = Intent(this, activityClass)
                params?.forEach { t, u -> intent.putExtra(t, u) }
                startActivity(intent)
            } catch (_: ClassNotFoundException) {
                Log.d(TAG, "No such activity: $name")
            }
        }
    }

    override fun finishActivity() {
        finish()
    }

    override fun savePhotoToGallery(bitmap: Bitmap) {
        val fileName = "valdetor.jpg"

        // On API 29 and later the row goes into a subfolder of Pictures and is marked pending, so
        // other apps do not see it until the JPEG is written and the flag is cleared below. Older
        // versions set neither column.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Hey Clay"
                )
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val uri =
            contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        // A failed insert (null Uri) saves nothing and reports nothing. Write errors are printed
        // and swallowed, so callers never learn the outcome.
        uri?.let {
            try {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

                // Clearing IS_PENDING publishes the finished image. The ContentValues is cleared
                // and reused, so this update changes only that one column.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(it, contentValues, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies a file into MediaStore in the same pending-then-publish way as savePhotoToGallery and
     * returns its content Uri, or null when the insert fails. On any failure after the insert, the
     * half-written row is deleted and the exception is rethrown to the caller.
     */
    @Throws(IOException::class)
    private fun insertImageIntoMediaStore(file: File): Uri? {
        val resolver = contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Hey Clay"
                )
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: return null
        try {
            resolver.openOutputStream(uri)?.use { out: OutputStream ->
                FileInputStream(file).use { inputStream -> inputStream.copyTo(out) }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            return uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
    }

    override fun shareImage(path: String, text: String) {
        // Runs on the UI thread, including the MediaStore copy. Every failure is logged rather
        // than reported: a missing file, a failed insert or any exception ends the share with no
        // message to native.
        runOnUiThread {
            try {
                val file = File(path)
                if (!file.exists()) {
                    Log.e(TAG, "shareImage: file does not exist at $path")
                    return@runOnUiThread
                }

                val uri = insertImageIntoMediaStore(file)
                if (uri == null) {
                    Log.e(TAG, "shareImage: failed to insert image into MediaStore")
                    return@runOnUiThread
                }

                // The Uri is placed both in EXTRA_STREAM and in ClipData. The read-grant flag
                // covers the Intent's data and ClipData URIs, which lets the chosen app open the
                // image.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TEXT, text)
                    clipData = ClipData.newUri(contentResolver, "image", uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                startActivity(Intent.createChooser(shareIntent, null))
            } catch (e: Exception) {
                Log.e(TAG, "shareImage failed for path=$path", e)
            }
        }
    }

    /**
     * Returns the application context, not the activity, so callers cannot use it for UI that
     * needs an activity, such as dialogs.
     */
    override val activityContext: Context get() {
        return applicationContext
    }

    override val mainActivity: Activity get() {
        return this
    }

    /**
     * Returns 1 when an active network is reported as connected, and 0 otherwise, including when
     * there is no active network at all.
     */
    override val networkStatus: Int get() {
        val connectivityManager =
            Cocos2dxActivity.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null && networkInfo.isConnected) 1 else 0
    }

    /**
     * Success goes to a new CountryRetailersCallback, and errors are tagged GetCountryRetailers.
     * loadValdeTorShopUrl below follows the same pattern for the shop URL.
     */
    override fun loadCountryRetailers(countryCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = retailersRepository.getRetailers(countryCode)
            handleResultNative(
                result,
                RequestType.GetCountryRetailers,
                countryRetailersSuccess()
            )
        }
    }

    override fun loadValdeTorShopUrl() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = retailersRepository.getValdeTorShopUrl()
            handleResultNative(
                result,
                RequestType.GetValdeTorShopUrl,
                valdeTorShopUrlSuccess()
            )
        }
    }

    /**
     * The steps before super.onCreate touch only the window, the theme, stored preferences and the
     * notification prompt. The native resource mount and everything after it run once super has
     * returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setEnableVirtualButton(false)
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        DynamicModulesConfig.parseSetupFile(this)

        // force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // if firebase migration is not completed, set token and sn to empty string
        if (!SharedPreferencesHelper.getFirebaseMigrationCompleted(this)) {
            // The completed flag set at the end makes this block run only once. Only an old
            // anonymous session keeps its token, which is copied into the anonymous slot. Any
            // other old token is dropped along with the SN.
            val tokenOld = SharedPreferencesHelper.getTokenOld(this)
            val snOld = SharedPreferencesHelper.getSNOld(this)
            if (snOld == "anonymous") {
                if (tokenOld.isNotEmpty()) {
                    // cache data
                    SharedPreferencesHelper.setAnonymousToken(this@AppActivity, tokenOld)
                }
            }

            // delete old token and sn
            SharedPreferencesHelper.setToken(this, "")
            SharedPreferencesHelper.setSN(this, "")

            SharedPreferencesHelper.setFirebaseMigrationCompleted(this)
        }

        // Shown before super.onCreate. Below API 33 no prompt appears, and the outcome is ignored
        // in both cases.
        requestNotificationPermission()
        super.onCreate(savedInstanceState)

        // Points the native side at the Localization folder under filesDir.
        CocosJniInterface.nativeMountResFolder("${this.filesDir.absolutePath}/Localization/")
        // Fetches the countries XML for the current resources version and stores it for native.
        // Failures are only printed, and any earlier copy is kept.
        CoroutineScope(Dispatchers.IO).launch {
            val resVersion = CocosJniInterface.nativeGetResourcesVersion()
            Log.d("AppActivity", "Start loading Countries.xml, version: $resVersion")
            loadCountriesConfig(
                applicationContext,
                Const.COUNTRY_CONFIG_URL(resVersion)
            )
        }

        // When this activity is not the root of its task, every step below is skipped, including
        // the wake lock, services, analytics, Sentry, the push token, remote config and the
        // sign-out listener.
        if (!isTaskRoot) {
            return
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        var powerManager = Cocos2dxActivity.getContext().getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "ValdeTor:Lock")
        wakeLock?.setReferenceCounted(false)
        // 10_000 × 60 = 600,000 ms, so the lock times out after ten minutes. Because it is not
        // reference counted, the single release in onPause undoes any number of acquires.
        wakeLock?.acquire(10_000L * 60)

        // Gives Linker this activity as its application, and a provider that returns the
        // application context.
        Linker.application = this
        Linker.setContextProvider { applicationContext }
        // if force region is found in intent, pass it to underlying service
        intent.getStringExtra("_force_region")?.apply {
            if (isNotEmpty()) {
                CocosJniInterface.nativeForceChangeRegion(this)
            }
        }

        AnalyticsModule.init(applicationContext)

        initSentry()
        // Services are set up before the steps below, which read messageServiceProvider and auth
        // through the delegation to ServicesProvider.
        setupServices(this)
        updatePushToken()

        // Native is told once the remote config values have been cached.
        RemoteConfigManager.cacheRemoteConfigValues(this) {
            CocosJniInterface.nativeRemoteConfigFetched()
        }

        registerLogoutCallback()
        checkPendingRedirectLog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, is also passed to the billing module.
        billingModule.getActivityResult(requestCode, data, this)
    }

    /**
     * Callback with empty handlers: the outcome of the notification prompt changes nothing here.
     */
    private class RequestNotificationPermissionCallback : PermissionCallback {
        override fun onSuccess() {

        }

        override fun onFailure() {

        }
    }

    /**
     * Only API 33 and later need POST_NOTIFICATIONS at runtime, so older versions skip the prompt
     * entirely.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS, RequestNotificationPermissionCallback())
        }
    }

    /**
     * Sends the push token to the backend only when it differs from the cached one, then caches
     * it. A null token does nothing. Example: with "a" cached, a fresh "b" is saved; a fresh "a"
     * makes no call.
     */
    private fun updatePushToken() {
        CoroutineScope(Dispatchers.IO).launch {
            this@AppActivity.messageServiceProvider.getToken(this@AppActivity)?.let { token ->
                val cachedToken = SharedPreferencesHelper.getPushToken(this@AppActivity)
                if (cachedToken != token) {
                    notificationRepository.saveNotificationToken(token)
                    SharedPreferencesHelper.setPushToken(this@AppActivity, token)
                }
            }
        }
    }

    /**
     * Blocking download, so it must stay on an IO thread. The raw text is stored under
     * COUNTRIES_XML_UDK in Cocos2dxPrefsFile, and apply() writes asynchronously. Any failure,
     * whether URL or network, is printed and leaves the old value in place.
     */
    private fun loadCountriesConfig(context: Context, url: String) {
        try {
            val uri = URL(url)
            val str = uri.readText()
            val sharedPreference = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
            var editor = sharedPreference.edit()
            editor.putString("COUNTRIES_XML_UDK", str)
            editor.apply()
            Log.d("AppActivity", "Countries config loaded")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A permission that is already granted calls onSuccess synchronously and stores no callback.
     * Otherwise the callback waits in permissionCallbacks under a new code until the system result
     * arrives.
     */
    private fun requestPermission(permission: String, callback: PermissionCallback) {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            val requestCode = permissionRequestCodeSerial
            permissionRequestCodeSerial += 1

            permissionCallbacks[requestCode] = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
        else {
            callback.onSuccess()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for codes not in the map only go to super.
        if (permissionCallbacks.containsKey(requestCode)) {
            val callback = permissionCallbacks[requestCode]
            permissionCallbacks.remove(requestCode)

            // onFailure fires once per denied entry, and once for an empty grantResults array.
            var failed = grantResults.isEmpty()
            if (failed) callback!!.onFailure()
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback!!.onFailure()
                    failed = true
                }
            }

            // onSuccess fires only when every entry was granted. A callback therefore gets either
            // one onSuccess or at least one onFailure, never both.
            if (!failed) {
                callback!!.onSuccess()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Re-arms the ten-minute lock that onPause released. It does nothing for instances that
        // never created a lock.
        wakeLock?.acquire(10_000L * 60)

        // Resumes an interrupted in-app update through the same launcher that updateApp uses.
        resumeAppUpdateIfStalled(this, updateLauncher)

        // Set on every resume, so purchase events go to this instance's listener while it is in
        // front.
        billingModule.setBillingListener(billingListener)
    }

    override fun onPause() {
        super.onPause()

        try {
            // Any exception from the release is printed and ignored, so pausing always completes.
            wakeLock?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateLocalizations() {
        val folder = filesDir.absolutePath
        // The message callback may arrive on any thread. It is moved to the UI thread, and the
        // dialog is shown only while the activity is neither finishing nor destroyed, so it never
        // attaches to a dead window.
        LocalizationUtils.updateLocalizations(folder) { message ->
            runOnUiThread {
                if (!isFinishing && !isDestroyed) {
                    AlertDialog.Builder(this@AppActivity)
                        .setTitle("Dynamic localization")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }

    override fun scheduleNotification(delay: Long, code: Int) {
        // A new LocalNotificationService is built for each call. The same code value is what
        // unscheduleNotification takes.
        LocalNotificationService(this).scheduleNotification(delay, code)
    }

    override fun unscheduleNotification(code: Int) {
        LocalNotificationService(this).unscheduleNotification(code)
    }

    /**
     * Each login member logs a start marker, runs its repository call on IO and passes the Result
     * to handleLogin, which does all the reporting to native.
     */
    override fun loginAnonymously() {
        val requestType = RequestType.LoginAnonymously
        Log.d(TAG, "[OfflineMode] login request=${requestType.string} phase=start")
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val result = profileRepository.loginAnonymously(auth, this@AppActivity)
            handleLogin(result, requestType)
        }
    }

    override fun loginWithGoogle() {
        val requestType = RequestType.LoginWithGoogle
        Log.d(TAG, "[OfflineMode] login request=${requestType.string} phase=start")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val result = profileRepository.loginWithGoogle(auth, this@AppActivity)
            handleLogin(result, requestType)
        }
    }


    override fun updateApp() {
        updateApp(this, updateLauncher)
    }

    override fun loginWithEmail(email: String, password: String) {
        val type = RequestType.LoginWithEmail
        Log.d(TAG, "[OfflineMode] login request=${type.string} phase=start")
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginWithEmail(auth, email, password)
            handleLogin(result, type)
        }
    }

    override fun loginWithWeChat() {
        val type = RequestType.LoginWithWeChat
        Log.d(TAG, "[OfflineMode] login request=${type.string} phase=start")
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginWithWeChat(auth)
            handleLogin(result, type)
        }
    }

    override fun createProfile() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.createProfile(auth)
            handleLogin(result, RequestType.CreateProfile)
        }
    }

    /**
     * On success the user is stored first and native is told afterwards. Only the four listed
     * login types write phase logs; CreateProfile and CreateAccountWithEmail share the rest of the
     * handling without them.
     */
    private fun handleLogin(result: Result<User>, requestType: RequestType) {
        // Log cong/that bai cho cac luong login (anonymous, google, email, wechat, ...)
        if (requestType == RequestType.LoginAnonymously ||
            requestType == RequestType.LoginWithGoogle ||
            requestType == RequestType.LoginWithWeChat ||
            requestType == RequestType.LoginWithEmail
        ) {
            when (result) {
                is Result.Success -> Log.d(
                    TAG,
                    "[OfflineMode] login request=${requestType.string} phase=success"
                )

                is Result.Error -> Log.d(
                    TAG,
                    "[OfflineMode] login request=${requestType.string} phase=fail error=${result.errorType.code}"
                )
            }
        }
        when (result) {
            is Result.Success -> {
                val user = result.value
                SharedPreferencesHelper.setUser(this, user)
                CocosJniInterface.nativeLoginComplete()
            }

            is Result.Error -> {
                // A NoProfile error that carries a (String, Boolean) pair asks native for age
                // confirmation, stores the old user id and the anonymous-unlocks flag, and reports
                // no error. Example: Pair("u1", true) takes this path, while a pair whose first
                // element is not a String falls through to the error report.
                val errorData = result.errorData as? Pair<*, *>
                val oldUserId = errorData?.first as? String
                val isAnonymousHasUnlocks = errorData?.second as? Boolean
                if (result.errorType == Result.ErrorType.NoProfile && oldUserId != null && isAnonymousHasUnlocks != null) {
                    CocosJniInterface.nativeConfirmAge()
                    SharedPreferencesHelper.setOldUserId(this, oldUserId)
                    SharedPreferencesHelper.setAnonymousHasUnlocks(this, isAnonymousHasUnlocks)
                    return
                }

                // Canceled requests are not reported as errors.
                if (result.errorType != Result.ErrorType.Canceled) {
                    CocosJniInterface.nativeOnErrorReceived(result.errorType.code, requestType.string, result.errorBody ?: "")
                }
            }
        }
    }

    /**
     * Native always receives a boolean, which is false on any error. Only a network error is also
     * reported, with an empty body.
     */
    override fun checkCanSubscribe() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.canSubscribe(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeCanSubscribe(result.value)
                }

                is Result.Error -> {
                    CocosJniInterface.nativeCanSubscribe(false)
                    if (result.errorType == Result.ErrorType.NetworkError) {
                        CocosJniInterface.nativeOnErrorReceived(
                            Result.ErrorType.NetworkError.code,
                            RequestType.CheckCanSubscribe.string,
                            ""
                        )
                    }
                }
            }
        }
    }

    override fun checkProfileCreated() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.checkProfileCreated(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeProfileCheckedResponse(result.value)
                }
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(result.errorType.code, RequestType.CheckProfileCreated.string, result.errorBody ?: "")
                }
            }
        }
    }

    override fun logout() {
        CoroutineScope(Dispatchers.IO).launch {
            // Signs out and then straight back in anonymously. Neither result is reported here,
            // and the anonymous login does not go through handleLogin, so this path never calls
            // nativeLoginComplete.
            profileRepository.logOut(auth)
            profileRepository.loginAnonymously(auth, this@AppActivity)
        }
    }

    override fun copyToClipBoard(text: String){
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Copied Text", text)
        // Throws when the clipboard service is missing, because the nullable cast is asserted with
        // !!.
        clipboard!!.setPrimaryClip(clip)
    }

    override fun deleteAccount() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.deleteProfile(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeProfileDeleted()
                }

                is Result.Error -> {
                    // NeedReLogin asks native to re-authenticate the current user id, or an empty
                    // id when none is signed in, instead of reporting an error.
                    if (result.errorType == Result.ErrorType.NeedReLogin) {
                        CocosJniInterface.nativeRequestReLogin(userId ?: "")
                    } else {
                        CocosJniInterface.nativeOnErrorReceived(
                            result.errorType.code,
                            RequestType.DeleteAccount.string,
                            result.errorBody ?: ""
                        )
                    }
                }
            }
        }
    }

    override fun fetchClayground() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.fetchClayground()
            // A new notifier instance is built for each result. The clayground, device-history and
            // collection members below follow the same pattern.
            handleResultNative(result, RequestType.FetchClayground) { ClaygroundFetchedNotifier().invoke(it) }
        }
    }

    override fun requestPromoCode() {
        CoroutineScope(Dispatchers.IO).launch {
            // The handler makes its own request and does its own reporting; handleResultNative is
            // not involved.
            PromoCodeRequest()()
        }
    }

    override fun openEmailApplication() {
        runOnUiThread {
            try {
                // Opens the device's mail app. A missing or blocked app is only logged and never
                // reported to native.
                startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, "Mail application unavailable")
            } catch (e: SecurityException) {
                Log.d(TAG, "Mail application cannot be opened")
            }
        }
    }

    override fun getClaygroundInviteLink() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.getInviteLink()
            handleResultNative(
                result,
                RequestType.GetClaygroundInviteLink
            ) { InviteLinkNotifier().invoke(it) }
        }
    }

    override fun acceptClaygroundInvite(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.acceptInvite(url)
            handleResultNative(
                result,
                RequestType.AcceptClaygroundInvite
            ) { AcceptClaygroundInviteHandler()(it) }
        }
    }

    override fun leaveClayground() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.leaveClayground()
            handleResultNative(result, RequestType.LeaveClayground) { LeaveClaygroundCallback()(it) }
        }
    }

    /**
     * Read from auth on each access, with no caching.
     */
    override val authProviders: List<String> get() {
        return auth.getAuthProviders()
    }

    override fun addAnalyticsEvent(
        name: String,
        targetId: String?,
        clientEventId: String?,
        paramsJson: String?,
        occurredAt: String?
    ) {
        // Null optional fields are sent as empty strings.
        CoroutineScope(Dispatchers.IO).launch {
            val result = analyticsEventsRepository.addAnalyticsEvent(
                name = name,
                targetId = targetId ?: "",
                clientEventId = clientEventId ?: "",
                paramsJson = paramsJson ?: "",
                occurredAt = occurredAt ?: ""
            )
            handleResultNative(result,
                RequestType.AddAnalyticsEvents) { AddAnalyticsEventHandler()(it) }
        }
    }

    override fun updateTriggerExecutionStatus(executionId: String, dismissed: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = analyticsEventsRepository.updateTriggerExecutionStatus(executionId, dismissed)
            // Success is silent; only errors reach native.
            handleResultNative(result, RequestType.UpdateTriggerExecutionStatus) { }
        }
    }

    override fun getDeviceLoginHistory() {
        CoroutineScope(Dispatchers.IO).launch{
            val result = deviceLoginRepository.getDeviceLoginHistory()
            handleResultNative(result, RequestType.GetDeviceLoginHistory) { DeviceLoginHistoryNotifier().invoke(it) }
        }
    }

    override fun shareLink(link: String) {
       // Shows a chooser only when some app handles plain-text sends. Otherwise nothing happens
       // and nothing is reported.
       val sendIntent: Intent = Intent().apply {
           action = Intent.ACTION_SEND
           type = "text/plain"
           putExtra(Intent.EXTRA_TEXT, link)
       }

        val shareIntent = Intent.createChooser(sendIntent, "Share invite link")
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    override fun kickUserFromClayground(userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.kickUserFromClayground(userId)
            handleResultNative(result, RequestType.ClaygroundUserKick) { KickUserFromClaygroundCallback()(it) }
        }
    }

    override fun updateProfile(name: String, birthday: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.updateProfile(auth, name)
            // A null success value is passed on as an empty string.
            handleResultNative(result, RequestType.UpdateName) { profileUpdatedBlock(it ?: "") }
        }
    }

    /**
     * Fire and forget: the repository result is discarded. fetchStartupQueries calls this without
     * waiting for it.
     */
    override fun addDeviceLoginHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            val deviceName = DeviceInfoHelper.getDeviceName(this@AppActivity)
            val deviceId = DeviceInfoHelper.getDeviceID(this@AppActivity)
            deviceLoginRepository.addDeviceLogin(deviceName, deviceId)
        }
    }

    /**
     * Shared success and error split. Success hands the unwrapped value to onSuccess. Any error
     * becomes one nativeOnErrorReceived call with the request type's string, and a null body is
     * sent as empty. Example: a NetworkError on GetLatestPosts sends its code with the
     * GetLatestPosts string.
     */
    internal suspend fun <E> handleResultNative(
        result: Result<E>,
        requestType: RequestType,
        onSuccess: suspend (E) -> Unit
    ) {
        when (result) {
            is Result.Success -> {
                onSuccess(result.value)
            }

            is Result.Error -> {
                CocosJniInterface.nativeOnErrorReceived(
                    result.errorType.code,
                    requestType.string,
                    result.errorBody ?: ""
                )
            }
        }
    }

    /**
     * This getter and those below read auth or preferences on every access.
     */
    override val isLoggedIn: Boolean get() = auth.isLoggedIn()

    override fun refundTransaction(transactionToken: String) {
        billingModule.refundProduct(transactionToken)
    }

    /**
     * Returns the stored token, not a fresh one from auth.
     */
    override val authToken: String get() = SharedPreferencesHelper.getToken(this)

    override val isAnonymous: Boolean get() = auth.isAnonymous()

    override val userId: String? get() = auth.getCurrentUserId()

    /**
     * Called from the sign-out listener. The first sign-out this instance sees starts AuthGate
     * once, and later sign-outs do not start it again.
     */
    private fun checkInitialLogin() {
        if (!initialStateChecked) {
            initialStateChecked = true
            CoroutineScope(Dispatchers.IO).launch {
                AuthGate.ensureAuthorized(this@AppActivity)
            }
        }
    }

    /**
     * Every UDK in the unlock is sent to native with the same expire date. An error only logs its
     * body, and native hears nothing.
     */
    internal fun unlockContent(result: Result<Unlock>) {
        when (result) {
            is Result.Error -> {
                Log.d("product unlock failed: ", result.errorBody ?: "")
            }

            is Result.Success<Unlock> -> {
                val newUnlock = result.value
                for (udk in newUnlock.udks) {
                    Log.d("product unlocked: ", udk)
                    CocosJniInterface.nativeUnlockProduct(
                        udk,
                        newUnlock.expireDate
                    )
                }
            }
        }
    }

    internal fun logCodeActivatedEvent(item: String, type: String) {
        val params = hashMapOf(
            "status" to "success",
            "item" to item,
            "type" to type
        )
        logEvent("CodeActivated", params)
    }

    // Unlocks a stored UDK without an activation code, then clears it.
    private suspend fun checkUnlockWithoutCode() {
        // A blank stored UDK means nothing is pending. The stored value is cleared after the
        // attempt whether it succeeded or not, so each UDK is tried only once.
        val udkToUnlockWithoutCode = SharedPreferencesHelper.getUDKToUnlockWithoutCode(this)
        if (udkToUnlockWithoutCode.isBlank()) {
            return
        }
        val result = activationRepository.activateItemWithoutCode(udkToUnlockWithoutCode)
        unlockContent(result)
        SharedPreferencesHelper.setUDKToUnlockWithoutCode(this, "")
    }

    override fun activateElementByCode(code: String, setId: Int?, figureId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // All reporting happens inside ActivateElementByCodeHandler, which receives this
            // activity and the optional set and figure.
            ActivateElementByCodeHandler(setId, this@AppActivity, code, figureId)()
        }
    }

    override fun redeemCodeWithoutActivation(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // activate = false stores the code without unlocking anything, and errors are reported
            // as SaveCodeForLater.
            val result = activationRepository.activateItem(
                code = code,
                set = null,
                figure = null,
                activate = false
            )
            handleResultNative(
                result,
                RequestType.SaveCodeForLater
            ) { RedeemCodeWithoutActivationCallback()(it) }
        }
    }

    override fun getMyCodeUnlocks() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = activationRepository.getMyCodeUnlocks()
            handleResultNative(
                result,
                RequestType.GetMyCodeUnlocks
            ) { MyCodeUnlocksCallback()(it) }
        }
    }

    override fun activateAccountUnlock(unlockId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The unlock is applied on the native side first, then the handler reports it.
            handleResultNative(
                activationRepository.activateAccountUnlock(unlockId),
                requestType = RequestType.ActivateAccountUnlock,
                onSuccess = { unlock ->
                    unlockContent(Result.Success(unlock))
                    ActivateAccountUnlockHandler()(unlock)
                }
            )
        }
    }

    /**
     * A code that the subscription endpoint does not support is retried as an element code, which
     * does its own reporting in a new coroutine. Other errors follow the same temp-unlock rule as
     * activateAllContent.
     */
    override fun activateSubscriptionByCode(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = activationRepository.activateSubscription(code)

            if (response is Result.Error) {
                if (response.errorType == ErrorType.CodeNotSupported) {
                    activateElementByCode(code, null, null)
                } else {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = response.errorType.code,
                        requestType = RequestType.ActivateCodeSubscription.string,
                        errorBody = response.errorBody ?: ""
                    )

                    if (response.errorData as? Boolean == false) {
                        if (!listOf(ErrorType.Conflict, ErrorType.AlreadyActivatedByYou).contains(response.errorType)) {
                            CocosJniInterface.nativeTempUnlockCanBeUsed()
                        }
                    }
                }
            }

            if (response is Result.Success){
                val unlock = response.value
                val unlockJson = Gson().toJson(unlock)
                CocosJniInterface.nativeCodeSubscriptionActivated(unlockJson);
                // The event item is built from the day count; for example, 30 days gives
                // "subscription30days".
                logCodeActivatedEvent("subscription${unlock.daysUnlocked}days",  "SUBSCRIPTION")
            }
        }
    }

    override fun unlockTemporary(code: String, set: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // An empty set string is sent as null, meaning no set.
            val response = activationRepository.unlockTemporary(code,
                set.ifEmpty { null }
            )

            // The second part of the success pair is the unlock applied to native, and the first
            // part goes to nativeTempUnlockUsed.
            response.valueOrNull?.let {
                unlockContent(Result.Success(it.second))
                CocosJniInterface.nativeTempUnlockUsed(it.first)
            }

            // Only network errors are reported; other failures are silent.
            if (response is Result.Error) {
                if (response.errorType == ErrorType.NetworkError) {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = ErrorType.NetworkError.code,
                        requestType = RequestType.UnlockTemporary.string,
                        errorBody = ""
                    )
                }
            }
        }
    }

    override fun sendEmailVerification() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.sendEmailVerification(auth)

            if (response is Result.Success) CocosJniInterface.nativeEmailVerificationSent()
            if (response is Result.Error) CocosJniInterface.nativeOnErrorReceived(
                errorCode = response.errorType.code,
                requestType = RequestType.SendEmailVerification.string,
                errorBody = response.errorBody ?: ""
            )
        }
    }

    override val isEmailVerified: Boolean get() {
        return auth.isEmailVerified()
    }

    override fun createAccountWithEmail(email: String, password: String, name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.createAccountWithEmail(auth, email, password, name)

            handleLogin(response, RequestType.CreateAccountWithEmail)
        }
    }

    override fun applyEmailVerificationOOBCode(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.applyEmailVerificationOOBCode(auth, code)

            // Any failure is reported as Undefined with an empty body, so the repository's error
            // type is dropped. changePassword and verifyResetPasswordCode below do the same.
            when (response) {
                is Result.Success -> CocosJniInterface.nativeEmailVerified()
                is Result.Error -> CocosJniInterface.nativeOnErrorReceived(
                    errorCode = ErrorType.Undefined.code,
                    requestType = RequestType.ApplyOOBCodeVerifyEmail.string,
                    errorBody = ""
                )
            }
        }
    }

    override fun sendPasswordResetEmail(email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.sendPasswordResetEmail(auth, email)

            if (response is Result.Success) CocosJniInterface.nativePasswordResetEmailSent()
            // Only a network failure reaches native; other errors are silent.
            if (response is Result.Error) {
                if (response.errorType == ErrorType.NetworkError) {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = ErrorType.NetworkError.code,
                        requestType = RequestType.SendPasswordResetEmail.string,
                        errorBody = ""
                    )
                }
            }
        }
    }

    override fun changePassword(oobCode: String, newPassword: String) {
        CoroutineScope(Dispatchers.IO).launch {
            when (profileRepository.changePassword(
                auth,
                oobCode,
                newPassword
            )) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        Result.ErrorType.Undefined.code,
                        RequestType.ChangePassword.string,
                        ""
                    )
                }
                is Result.Success -> CocosJniInterface.nativePasswordChanged()
            }
        }
    }

    /**
     * On success the verified oobCode is echoed back to native. Any failure is reported as
     * Undefined.
     */
    override fun verifyResetPasswordCode(oobCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            when (profileRepository.verifyResetPasswordCode(
                auth,
                oobCode
            )) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        Result.ErrorType.Undefined.code,
                        RequestType.VerifyResetPasswordCode.string,
                        ""
                    )
                }
                is Result.Success -> CocosJniInterface.nativeChangePasswordCodeVerified(oobCode)
            }
        }
    }
    /**
     * Read from DeviceInfoHelper on each access.
     */
    override val deviceIdString: String get() = DeviceInfoHelper.getDeviceID(this)
    override fun registerLogoutCallback() {
        // The listener receives null when the user is signed out. Native is then told, and the
        // one-time AuthGate check starts. The listener is added once for each onCreate that gets
        // past the task-root check.
        auth.addAuthStateChangedListener {
            if (it == null) {
                CocosJniInterface.nativeLogoutComplete()
                checkInitialLogin()
            }
        }
    }
    override fun setScreenCaptureAllowed(allowed: Boolean) {
        // Window flags are changed on the main thread, hence the Main dispatcher, because callers
        // may be on any thread.
        CoroutineScope(Dispatchers.Main).launch {
            // FLAG_SECURE blocks screenshots and screen recording of this window
            if (allowed) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    /**
     * The uploaded image's string value goes to imageUploadedBlock.
     */
    override fun uploadImage(path: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = fileRepository.uploadImage(path)
            handleResultNative(
                result,
                RequestType.UploadImage,
                ::uploadImageSuccess
            )
        }
    }

    override fun getLatestPosts() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getLatestPosts()
            handleResultNative(
                result,
                RequestType.GetLatestPosts,
                ::getLatestPostsSuccess
            )
        }
    }

    override fun createPost(
        imagePath: String,
        name: String,
        characterId: String,
        nameColor: String,
        setId: String,
    ) {
        // The post is created inside the success step, after the upload finishes. An upload error
        // is reported as CreatePost, so native sees one request type for both steps.
        CoroutineScope(Dispatchers.IO).launch {
            val uploadResult = fileRepository.uploadImage(imagePath)
            handleResultNative(
                uploadResult,
                RequestType.CreatePost,
                createPostSuccess(
                    screenshotName = name,
                    characterId = characterId,
                    nameColor = nameColor,
                    activity = this@AppActivity
                )
            )
        }
    }

    /**
     * Same flow as createPost for a custom character, through CustomPostResultHandler.
     */
    override fun createCustomPost(imagePath: String, name: String, characterId: String, nameColor: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = fileRepository.uploadImage(imagePath)
            handleResultNative(
                result,
                RequestType.CreatePost,
                createCustomPostSuccess(
                    activity = this@AppActivity,
                    name = name,
                    developerCharacterId = characterId,
                    nameColor = nameColor,
                )
            )
        }
    }

    override fun getMyLatestPosts() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getMyLatestPosts()
            handleResultNative(result, RequestType.GetMyLatestPosts, ::getMyLatestPostsSuccess)
        }
    }

    override fun getPostsByCharacterId(characterId: String, isCustom: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val getPostsByCharacterIdResult =
                collectionRepository.getPostsByCharacterId(characterId, isCustom)
            handleResultNative(
                getPostsByCharacterIdResult,
                RequestType.GetPostsByCharacterId
            ) { posts ->
                PostsByCharacterIdCallback()(posts)
            }
        }
    }

    override fun selectImageFromGallery() {
        // Opens the system photo picker limited to images; the result arrives in
        // pickMediaLauncher.
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun addPostViews(postIds: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val addPostViewsResult = collectionRepository.addPostViews(postIds)
            handleResultNative(
                addPostViewsResult,
                RequestType.AddPostViews
            ) {
                // The handler also receives the requested post ids.
                AddPostViewsHandler(postIds)(it)
            }
        }
    }

    /**
     * A null Uri means the picker was dismissed, and native gets the cancel call. Bytes that
     * cannot be read end the flow with neither an image nor a cancel sent.
     */
    private fun handleMediaPickerCallback(uri: Uri?) {
        if (uri != null) {
            val bytes = getByteArrayByUri(uri)
            if (bytes == null) {
                return
            }
            // The bytes and their length go to the same native entry point that camera captures
            // use.
            CocosJniInterface.nativeHandleCameraImage(bytes, bytes.size.toLong())
        } else {
            CocosJniInterface.nativeHandleCameraImageCanceled()
        }
    }

    override fun deletePost(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val deletePostResult = collectionRepository.deletePost(postId)
            handleResultNative(deletePostResult, RequestType.DeletePost) {
                CocosJniInterface.nativePostDeleted(postId)
            }
        }
    }

    override fun addPostLike(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val addPostLikeResult = collectionRepository.addPostLike(postId)
            // A failed like is reported twice: once as a general error and once as a failure for
            // that post id.
            when (addPostLikeResult) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        addPostLikeResult.errorType.code,
                        RequestType.AddPostLike.string,
                        addPostLikeResult.errorBody ?: ""
                    )
                    CocosJniInterface.nativePostLikeAddFailed(postId)
                }

                is Result.Success -> {
                    CocosJniInterface.nativePostLikeAdded(postId)
                }
            }
        }
    }

    override fun removePostLike(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val removePostLikeResult = collectionRepository.removePostLike(postId)
            // A successful removal sends nothing back; only failures reach native.
            when (removePostLikeResult) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        removePostLikeResult.errorType.code,
                        RequestType.RemovePostLike.string,
                        removePostLikeResult.errorBody ?: ""
                    )
                    CocosJniInterface.nativePostLikeRemoveFailed(postId)
                }

                is Result.Success -> {

                }
            }
        }
    }

    /**
     * Picks the vibrator by API level and returns quietly on hardware without one.
     */
    override fun vibrate(durationMs: Int) {
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }

        if (!vibrator.hasVibrator()) return

        // keep the duration within 10..5000 ms
        val safeMs = durationMs.coerceIn(10, 5000)

        // The duration picks the effect. On API 29 and later, predefined effects set their own
        // length, so the clamped value only chooses tick, click or heavy click. API 26 to 28 use
        // one-shots of that length at default, 180 or 255 amplitude. Example: 50 ms gives tick,
        // 300 gives click, and 8000 clamps to 5000 and gives heavy click.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect =
                when {
                    safeMs < 100 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                        } else {
                            // One-shot curto
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(
                                safeMs.toLong(),
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        }
                    }

                    safeMs in 100..500 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        } else {
                            // Amplitude média (0..255) + duração manual
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(safeMs.toLong(), 180)
                        }
                    }

                    else -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
                        } else {
                            // Mais “forte”, ainda dentro do seu limite
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(safeMs.toLong(), 255)
                        }
                    }
                }

            vibrator.vibrate(effect)
        } else {
            // Before API 26 the plain duration vibrate is used.
            @Suppress("DEPRECATION")
            vibrator.vibrate(safeMs.toLong())
        }
    }

    override fun checkAppUpdateStatus() {
        CoroutineScope(Dispatchers.IO).launch {
            val checkAppUpdateResult = appUpdateChecker.checkUpdate()
            handleResultNative(
                checkAppUpdateResult,
                RequestType.CheckAppUpdate
            ) { updateStatus ->
                CheckAppUpdateStatusHandler()(updateStatus)
            }
        }
    }

    /**
     * Authorization runs first, and a failure is only logged; the startup queries are still sent.
     */
    override fun fetchStartupQueries(
        countryCode: String,
        consumePendingDeepLinks: Boolean,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val authResult = AuthGate.ensureAuthorized(this@AppActivity)
            if (authResult is Result.Error) {
                Log.w(TAG, "Auth gate failed before startup queries: $authResult")
            }

            // addDeviceLoginHistory starts its own coroutine and is not awaited.
            // checkUnlockWithoutCode suspends here, so any pending UDK unlock finishes before the
            // startup queries are sent.
            addDeviceLoginHistory()
            checkUnlockWithoutCode()

            // One startup response feeds the three handlers below. On error, native receives three
            // error callbacks, one each for FetchClayground, GetCountryRetailers and the shop URL
            // request.
            val startupResult = startupRepository.fetchStartupQueries(countryCode)

            handleResultNative(startupResult, RequestType.FetchClayground) {
                StartupClaygroundNotifier().invoke(it)
            }
            handleResultNative(startupResult, RequestType.GetCountryRetailers) {
                StartupRetailersNotifier().invoke(it)
            }
            handleResultNative(startupResult, RequestType.GetValdeTorShopUrl) {
                StartupShopUrlNotifier().invoke(it)
            }

            // Pending code scans are consumed only when the caller asks for it, and the referrer
            // token may be null.
            if (consumePendingDeepLinks) {
                val referrerToken = installReferrerProvider.getReferrerToken(applicationContext)
                consumePendingCodeScans(referrerToken)
            }

            // Post limits are sent only on success, after the pending-scan step has been started.
            startupResult.onSuccess { startupQueries ->
                CocosJniInterface.nativeCollectionPostLimitsFetched(
                    Gson().toJson(startupQueries.limits),
                )
            }
        }
    }

    /**
     * Reads the DSN from the manifest meta-data. A blank value or a failed lookup gives null.
     */
    private fun getSentryDsnFromManifest(): String? =
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData?.getString("io.sentry.dsn")?.takeIf { it.isNotBlank() }
        } catch (exception: Exception) {
            Log.w(TAG, "Unable to read io.sentry.dsn from manifest", exception)
            null
        }

    /**
     * Without a DSN, Sentry is not initialized and the rest of onCreate continues. With one,
     * automatic session tracking, activity tracing, attached stack traces, NDK capture and ANR
     * reporting are all turned off.
     */
    private fun initSentry() {
        val sentryDsn = getSentryDsnFromManifest()
        if (sentryDsn.isNullOrBlank()) {
            Log.w(TAG, "Sentry is not initialized because io.sentry.dsn is missing from manifest")
            return
        }

        SentryAndroid.init(this) { options ->
            options.dsn = sentryDsn
            options.isEnableAutoSessionTracking = false
            options.isEnableAutoActivityLifecycleTracing = false
            options.isAttachStacktrace = false
            options.isEnableNdk = false
            options.isAnrEnabled = false
        }
    }

    /**
     * Errors are silent here; only a successful result reaches native.
     */
    override fun fetchCollectionPostLimits() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getCollectionPostLimits()

            result.onSuccess {
                CocosJniInterface.nativeCollectionPostLimitsFetched(Gson().toJson(it))
            }
        }
    }

    /**
     * A stored redirect log is sent in the background and cleared afterwards, whatever the result.
     */
    private fun checkPendingRedirectLog() {
        val pendingLog = SharedPreferencesHelper.getPendingRedirectLog(applicationContext)
        if (pendingLog != null) {
            CoroutineScope(Dispatchers.IO).launch {
                redirectRepository.logRedirect(pendingLog)
                SharedPreferencesHelper.clearPendingRedirectLog(applicationContext)
            }
        }
    }

    /**
     * Only colorbox scans act. Each one sets the colorbox flow and, when present, its code, so a
     * later scan's code overwrites an earlier one. Native is notified once if any colorbox scan
     * was found, and errors are silent.
     */
    private fun consumePendingCodeScans(referrerToken: String? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = redirectRepository.consumePendingCodeScans(referrerToken)

            result.onSuccess { codeScans ->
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

                if (hasColorbox) {
                    CocosJniInterface.nativePendingDeepLinkReceived()
                }
            }
        }
    }


    // ServiceProvider delegations
    override val auth get() = servicesProvider.auth
    /**
     * The delegated getters read ServicesProvider on every access.
     */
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


    override fun showParentControl(
        link: String?,
        lang: String,
    ) {
        // The dialog is built and shown on the UI thread.
        runOnUiThread { ParentControlDialog(this, lang, link).show() }
    }

    override fun showMoreApps(lang: String) {
        // The language is passed to the screen as an extra.
        startActivity(Intent(this, MoreAppsActivity::class.java).putExtra(Const.EXTRA_LANG, lang))
    }

    override fun updateApp(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ) {
        servicesProvider.updateApp(context, activityResultLauncher)
    }

    // Success steps the members above call. Their bodies are the small handler classes of this
    // package.
    private suspend fun notifyPurchaseSuccess(activity: AppActivity, purchaseList: List<InAppPurchase>) =
        BillingPurchaseSuccessHandler(activity, purchaseList)()

    private suspend fun notifyPurchaseRestored(activity: AppActivity, purchaseList: List<InAppPurchase>) =
        BillingPurchaseRestoredHandler(activity, purchaseList)()

    /**
     * Runs the precache task inside the caller's coroutine.
     */
    private suspend fun precacheImageJob(url: String, path: String) = PrecacheImageTask(url, path).run()

    /**
     * Each call builds a new callback and returns its invoke as the success function.
     */
    private fun countryRetailersSuccess() = CountryRetailersCallback()::invoke

    private fun valdeTorShopUrlSuccess() = ValdeTorShopUrlCallback()::invoke

    private suspend fun uploadImageSuccess(url: String) = imageUploadedBlock(url)

    private suspend fun getLatestPostsSuccess(posts: List<CollectionLatestPostsItem>) = LatestPostsCallback()(posts)

    /**
     * The post details are captured in the handler, so the success function only needs the upload
     * result.
     */
    private fun createPostSuccess(screenshotName: String, characterId: String, nameColor: String, activity: AppActivity) =
        PostResultHandler(activity, screenshotName, characterId, nameColor)::invoke

    private fun createCustomPostSuccess(activity: AppActivity, name: String, developerCharacterId: String, nameColor: String) =
        CustomPostResultHandler(activity, developerCharacterId, name, nameColor)::invoke

    private suspend fun getMyLatestPostsSuccess(posts: List<CollectionPost>) = MyLatestPostsCallback()(posts)
}
