package org.cocos2dx.cpp.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import java.net.URL
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Const
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.analytics.AnalyticsModule
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.apollo.repository.NotificationRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.firebase.RemoteConfigManager
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.notifications.LocalNotificationService
import org.cocos2dx.cpp.utils.DynamicModulesConfig
import org.cocos2dx.cpp.utils.LocalizationUtils
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.cocos2dx.lib.Cocos2dxActivity

class AppActivity: CustomImeActivity(), ApplicationInterface, IServicesProvider {
    private val TAG = this::class.java.name
    private var permissionRequestCodeSerial = 0
    private val permissionCallbacks = HashMap<Int, PermissionCallback>()

    private val notificationRepository = NotificationRepository()
    private val profileRepository = ProfileRepository()

    /**
     * Registered in a property initializer because AndroidX requires activity-result launchers to
     * be registered before the activity reaches STARTED.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            Log.d(TAG, "In-App Update flow failed! Result code: ${result.resultCode}")
        }
    }

    private val billingListener: IBillingModule.BillingListener

    private lateinit var wakeLock: PowerManager.WakeLock

    override fun onCreate(savedInstanceState: Bundle?) {
        setEnableVirtualButton(false)
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        DynamicModulesConfig.parseSetupFile(this)

        // force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // if firebase migration is not completed, set token and sn to empty string
        if (!SharedPreferencesHelper.getFirebaseMigrationCompleted(this)) {
            // This block runs only until the migration flag is set, so the old token and SN are
            // read and cleared once.
            val tokenOld = SharedPreferencesHelper.getTokenOld(this)
            val snOld = SharedPreferencesHelper.getSNOld(this)
            // Only an anonymous session's non-empty token is kept; any other old token is dropped.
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

        requestNotificationPermission()
        super.onCreate(savedInstanceState)

        CocosJniInterface.nativeMountResFolder("${this.filesDir.absolutePath}/Localization/")
        // URL.readText blocks on the network, so the download runs on the IO dispatcher instead of
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val resVersion = CocosJniInterface.nativeGetResourcesVersion()
            Log.d("AppActivity", "Start loading Countries.xml, version: $resVersion")
            loadCountriesConfig(
                applicationContext,
                Const.COUNTRY_CONFIG_URL(resVersion)
            )
        }

        // An instance that is not the task root stops here, after the country config load has
        // already been started.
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
        // The timeout is 10_000 × 60 = 600,000 ms, so the screen stays on for at most 10 minutes
        // unless onResume acquires the lock again.
        wakeLock.acquire(10_000L * 60)

        Linker.setApplication(this)
        Linker.setContextProvider { applicationContext }
        // if force region is found in intent, pass it to underlying service
        intent.getStringExtra("_force_region")?.apply {
            // An empty region extra is ignored.
            if (isNotEmpty()) {
                CocosJniInterface.nativeForceChangeRegion(this)
            }
        }

        AnalyticsModule.init(applicationContext)

        initSentry()
        setupServices(this)
        updatePushToken()

        RemoteConfigManager.cacheRemoteConfigValues(this) {
            CocosJniInterface.nativeRemoteConfigFetched()
        }

        registerLogoutCallback()
        checkPendingRedirectLog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever its request code, to the billing module.
        getBillingModule().getActivityResult(requestCode, data, this)
    }

    private class RequestNotificationPermissionCallback : PermissionCallback {
        override fun onSuccess() {

        }

        override fun onFailure() {

        }
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS, RequestNotificationPermissionCallback())
        }
    }

    private fun updatePushToken() {
        CoroutineScope(Dispatchers.IO).launch {
            this@AppActivity.getMessageServiceProvider().getToken(this@AppActivity)?.let { token ->
                val cachedToken = SharedPreferencesHelper.getPushToken(this@AppActivity)
                // The token is uploaded only when it differs from the cached one, and the cache is
                // updated after the save call returns.
                if (cachedToken != token) {
                    notificationRepository.saveNotificationToken(token)
                    SharedPreferencesHelper.setPushToken(this@AppActivity, token)
                }
            }
        }
    }

    /**
     * Any failure, such as a bad URL or a network error, is only printed, and the previously
     * stored value stays in place.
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

    interface PermissionCallback {
        fun onSuccess()
        fun onFailure()
    }

    private fun requestPermission(permission: String, callback: PermissionCallback) {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Each pending request gets its own code, so results can be matched to their callbacks
            // in onRequestPermissionsResult.
            val requestCode = permissionRequestCodeSerial
            permissionRequestCodeSerial += 1

            permissionCallbacks[requestCode] = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
        else {
            // If the permission is already granted, the callback runs at once and no system dialog
            // is shown.
            callback.onSuccess()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Codes not in the map, such as requests made elsewhere, are passed only to super.
        if (permissionCallbacks.containsKey(requestCode)) {
            val callback = permissionCallbacks[requestCode]
            permissionCallbacks.remove(requestCode)

            var failed = false
            // onFailure fires once per denied entry. With an empty grantResults array, onSuccess
            // is called.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback!!.onFailure()
                    failed = true
                }
            }

            if (!failed) {
                callback!!.onSuccess()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        wakeLock.acquire(10_000L * 60)

        resumeAppUpdateIfStalled(this, updateLauncher)

        // The listener is set again on every resume, so the billing module reports to this
        // instance.
        getBillingModule().setBillingListener(billingListener)
    }

    override fun onPause() {
        super.onPause()

        try {
            // Release can throw, for example when the timeout has already released the lock, so
            // the exception is only printed and pausing goes on.
            wakeLock.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateLocalizations() {
        val folder = filesDir.absolutePath
        LocalizationUtils.updateLocalizations(folder) { message ->
            runOnUiThread {
                // The dialog can arrive after the activity is finishing or destroyed, and showing
                // it then would fail.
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
        // Each call creates a new service instance bound to this activity.
        LocalNotificationService(this).scheduleNotification(delay, code)
    }

    override fun unscheduleNotification(code: Int) {
        LocalNotificationService(this).unscheduleNotification(code)
    }

    override fun loginAnonymously() {
        val requestType = RequestType.LoginAnonymously
        Log.d(TAG, "[OfflineMode] login request=${requestType.string} phase=start")
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // handleLogin runs on the IO thread, not the main thread.
            val result = profileRepository.loginAnonymously(getAuth(), this@AppActivity)
            handleLogin(result, requestType)
        }
    }

    override fun loginWithGoogle() {
        val requestType = RequestType.LoginWithGoogle
        Log.d(TAG, "[OfflineMode] login request=${requestType.string} phase=start")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val result = profileRepository.loginWithGoogle(getAuth(), this@AppActivity)
            handleLogin(result, requestType)
        }
    }

}
