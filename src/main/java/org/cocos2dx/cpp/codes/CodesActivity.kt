/*
 * Hosts the code-entry screen, reports scan results to the native game layer through
 * CocosJniInterface, and runs runtime permission requests for its fragment. onCreate passes the
 * intent extras on to one FragmentChooseEnterCodeType and registers this activity as its listener,
 * so the fragment's scan, close and permission calls come back here. A scan result goes to native
 * code, and then the activity finishes. Each permission request gets its own request code, and its
 * callback is kept in permissionCallbacks until onRequestPermissionsResult resolves it.
 */
package org.cocos2dx.cpp.codes

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.valdetor.hcr.R
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.activity.FullscreenActivity
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.models.Unlock

class CodesActivity: FullscreenActivity(), ViewFragmentScanCode {
    private val TAG = javaClass.name
    private val activationRepository = ActivationRepository()

    private var fragmentChooseEnterCodeType = FragmentChooseEnterCodeType()
    private var permissionRequestCodeSerial = 0
    private val permissionCallbacks: HashMap<Int, PermissionCallback> = HashMap()

    private lateinit var fragmentM: FragmentManager

    private val CODE_PERMISSION = 5425

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enter_code)

        fragmentM = supportFragmentManager
        // The listener is set before the fragment is shown, so its callbacks can reach this
        // activity.
        fragmentChooseEnterCodeType.setViewListener(this)
        // Missing extras fall back to defaults: the screen type becomes WITH_MANUAL_INPUT and
        // "_set" becomes -1.
        fragmentChooseEnterCodeType.arguments = bundleOf(
                "_enter_code_screen_type" to (intent.getSerializableExtra("_enter_code_screen_type") ?: ENTER_CODE_SCREEN_TYPE.WITH_MANUAL_INPUT),
                "_set_name_to_unlock" to intent.getSerializableExtra("_set_name_to_unlock"),
                "_set" to intent.getIntExtra("_set", -1)
        )

        loadFragment(fragmentChooseEnterCodeType)
    }

    override fun onCodeScanned(code: String)
    {
        CocosJniInterface.nativeCodeScanned(code)
        // This calls finish() rather than onBackPressed(), so nativeCodeScanClosed is not sent
        // after a successful scan.
        finish()
    }

    override fun onAdventCalendarScanned(setUdk: String)
    {
        CocosJniInterface.nativeUnlockProduct(setUdk)

        val elements = listOf(setUdk)
        // The Unlock sent to native code has an empty first argument and lists only the scanned id
        // as its element.
        val unlock = Unlock("", Unlock.Type.Content, elements)
        val unlockStr = Gson().toJson(unlock)
        CocosJniInterface.nativeElementsActivated(unlockStr)

        //!! do NOT USE lifecycleScope, because it is cancelled with activity
        CoroutineScope(Dispatchers.IO).launch {

            //server call to register this item
            activationRepository.activateItemWithoutCode(setUdk)
        }

        // This runs at once and does not wait for the server call started above.
        finish()
    }

    override fun onCloseEnterCodeClicked()
    {
        closeActivity()
    }

    private fun closeActivity()
    {
        onBackPressed()
    }

    /**
     * Every back navigation, including the close button through closeActivity, tells native code
     * that scanning was closed.
     */
    override fun onBackPressed()
    {
        CocosJniInterface.nativeCodeScanClosed()
        super.onBackPressed()
    }


    private fun loadFragment(fragment: Fragment)
    {
        val transaction = fragmentM.beginTransaction()
        // replace removes whatever fragment is already in R.id.frame.
        transaction.replace(R.id.frame, fragment, "no_tag")
        transaction.commit()
    }

    override fun requestPermission(permission: String, callback: PermissionCallback)
    {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
        {
            // The post-increment hands out codes 0, 1, 2 and so on, so each pending request keeps
            // its own callback.
            val requestCode = permissionRequestCodeSerial++
            permissionCallbacks[requestCode] = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
        else
            callback.onSuccess()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        // Request codes not issued here are ignored but still passed to super.
        if (permissionCallbacks.containsKey(requestCode))
        {
            val callback = permissionCallbacks[requestCode]
            // The entry is removed, so a repeated result for the same code does nothing.
            permissionCallbacks.remove(requestCode)

            // An empty result array counts as denial, and onSuccess runs only when every result is
            // granted.
            var hasPermissions = grantResults.isNotEmpty()
            if (!hasPermissions)
                callback!!.onFailure()
            for (result in grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    callback!!.onFailure()
                    hasPermissions = false
                }
            }
            if (hasPermissions)
                callback!!.onSuccess()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    interface PermissionCallback
    {
        fun onSuccess()
        fun onFailure()
    }

}
