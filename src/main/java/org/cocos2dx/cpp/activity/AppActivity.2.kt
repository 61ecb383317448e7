package org.cocos2dx.cpp.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.RetailersRepository
import org.cocos2dx.cpp.camera.CameraActivity
import org.cocos2dx.cpp.camera.QRScannerActivity
import org.cocos2dx.cpp.codes.CodesActivity
import org.cocos2dx.cpp.codes.ENTER_CODE_SCREEN_TYPE
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.models.ScannerRequest
import org.cocos2dx.cpp.utils.CountryUtils
import org.cocos2dx.cpp.utils.Utils
import org.cocos2dx.lib.Cocos2dxActivity

class AppActivity : CustomImeActivity(), ApplicationInterface,
    IServicesProvider {
    private val TAG = javaClass.name
    private val retailersRepository: RetailersRepository = RetailersRepository()

    interface PermissionCallback {
        fun onFailure()

        fun onSuccess()
    }

    override fun showScanCodeDialog(setId: Int) {
        val intent = Intent(this, CodesActivity::class.java).apply {
            putExtra("_enter_code_screen_type", ENTER_CODE_SCREEN_TYPE.ONLY_SCAN)
            putExtra("_set", setId)
        }
        startActivity(intent)
    }

    override fun postOnUIThread(runnable: Runnable) {
        runOnUiThread {
            runnable.run()
        }
    }

    override fun postOnGLThread(runnable: Runnable) {
        runOnGLThread {
            runnable.run()
        }
    }

    override fun precacheImage(URL: String, path: String) {
        // The fetch runs on the IO dispatcher, so the caller returns before the image is cached.
        CoroutineScope(Dispatchers.IO).launch {
            precacheImageJob(URL, path)
        }
    }

    override fun getDeviceLanguage(): String {
        val lang = Locale.getDefault().displayLanguage
        val country = Locale.getDefault().country
        return ""
    }

    // Resolves the country from the SIM or network, then the time zone, then the device locale.
    override fun getCountryCode(): String {

        var country_code = "US"
        getDeviceLanguage()

        val localCountryCode: String = try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            // Only a two-letter SIM ISO code is accepted. It is lowercased here and uppercased on
            // return, so every source yields the same case.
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
            // Any telephony failure yields an empty code, so the time zone and locale fallbacks
            // still run.
            e.printStackTrace()
            ""
        }

        // Each source must give exactly two letters. Anything else falls through to the next
        // source.
        if (localCountryCode.isNotEmpty() && localCountryCode.length == 2) {
            return localCountryCode.uppercase()
        }
        val localeCountry = CountryUtils.getCountry(TimeZone.getDefault().displayName)
        if (localeCountry.isNotEmpty() && localeCountry.length == 2) {
            Log.d("CountryCode", "country is $localeCountry from timezone")
            return localeCountry.uppercase()
        }
        val countryCodeValue =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below API 24 only the single deprecated locale exists; from 24 on, the first
                // entry of the locale list is used.
                applicationContext.resources.configuration.locale.country
            } else {
                applicationContext.resources.configuration.locales[0].country
            }
        // An empty locale country keeps the "US" default.
        if (countryCodeValue != "") {
            country_code = countryCodeValue
        }
        Log.d("CountryCode", "country is $country_code from device lang")
        return country_code.uppercase()
    }

    override fun canCamera(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    override fun openCamera() {
        requestPermission(
            Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onSuccess() {
                    // The permission is checked again before launching. If it is denied, nothing
                    // opens and neither native callback fires.
                    if (ContextCompat.checkSelfPermission(
                            getActivityContext(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_DENIED
                    ) {
                        launchActivity(CameraActivity::class.java.name)
                    }
                }

                override fun onFailure() {
                    // Native code first gets the cancel, then the NoPermission error tagged with
                    // the OpenCamera request type.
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

    override fun launchActivity(name: String, params: HashMap<String, String>?) {
        // Lookup and start run on the UI thread, so this can be called from the GL or IO threads.
        runOnUiThread {
            try {
                val activityClass = Class.forName(name)
                val intent = Intent(this, activityClass)
                // A null map adds no extras. Each entry becomes a String extra under its key.
                params?.forEach { t, u -> intent.putExtra(t, u) }
                startActivity(intent)
            } catch (_: ClassNotFoundException) {
                // An unknown class name is only logged, so callers get no error back.
                Log.d(TAG, "No such activity: $name")
            }
        }
    }

    override fun finishActivity() {
        finish()
    }

    override fun savePhotoToGallery(bitmap: Bitmap) {
        val fileName = "valdetor.jpg"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/Hey Clay"
            )
            // IS_PENDING 1 hides the row from other apps until the JPEG is fully written. It is
            // cleared below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri =
            contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        uri?.let {
            try {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

                // Only IS_PENDING goes into the update, so the name and path set at insert stay
                // unchanged.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(it, contentValues, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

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
                // IS_PENDING and RELATIVE_PATH are set only on API 29+. Older versions insert the
                // row visible immediately.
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
            // Removes the half-written or still-pending row before rethrowing, so a failed copy
            // leaves no entry behind.
            resolver.delete(uri, null, null)
            throw e
        }
    }

    override fun shareImage(path: String, text: String) {
        runOnUiThread {
            try {
                val file = File(path)
                // A missing file is logged and the share is dropped with no chooser shown.
                if (!file.exists()) {
                    Log.e(TAG, "shareImage: file does not exist at $path")
                    return@runOnUiThread
                }

                // Copies the file into MediaStore to get a content URI the receiving app can read.
                // Every call adds a new gallery entry.
                val uri = insertImageIntoMediaStore(file)
                if (uri == null) {
                    Log.e(TAG, "shareImage: failed to insert image into MediaStore")
                    return@runOnUiThread
                }

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TEXT, text)
                    // The URI also goes in ClipData so the read grant reaches the app picked in
                    // the chooser.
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
     * This returns the application context, not this activity.
     */
    override fun getActivityContext(): Context {
        return applicationContext
    }

    override fun getMainActivity(): Activity {
        return this
    }

    override fun getNetworkStatus(): Int {
        val connectivityManager =
            Cocos2dxActivity.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns 1 if an active network is connected, otherwise 0, including when there is no
        // active network.
        return if (networkInfo != null && networkInfo.isConnected) 1 else 0
    }

    override fun loadCountryRetailers(countryCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The repository call runs on IO. Its result goes to native with GetCountryRetailers
            // so the reply can be matched to its request.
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

}
