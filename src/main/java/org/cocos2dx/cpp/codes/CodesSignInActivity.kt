/*
 * Runs code redemption by swapping a scan fragment, a manual-entry fragment and a success fragment
 * inside one frame. Each fragment reports its clicks back through the listener interfaces this
 * activity implements. When a code is applied, the set number and figure from the launching intent
 * are packed with the code into a request and sent with the stored token. One shared response
 * callback then unlocks each returned item natively, logs it to analytics and shows the success
 * fragment. Runtime permission requests are tracked by a counter-based request code until the
 * matching result arrives.
 */
package org.cocos2dx.cpp.codes

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valdetor.hcr.R
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.activity.FullscreenActivity
import org.cocos2dx.cpp.authorization.ViewFragmentSuccess
import org.cocos2dx.cpp.backend.BackendClientOld
import org.cocos2dx.cpp.backend.models.ActivateCodeRequest
import org.cocos2dx.cpp.backend.models.ActivatedElement
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class CodesSignInActivity : FullscreenActivity(),
        ViewFragmentSuccess,
        ViewFragmentEnterCode,
        ViewFragmentScanCode {

    private val TAG = this::class.java.name;

    private val frame: FrameLayout by lazy { findViewById(R.id.frame) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress) }
    private lateinit var fragmentM: FragmentManager
    private val fragmentEnterCode = FragmentEnterCode()
    private val fragmentCodeSuccess = FragmentSuccess()
    private val fragmentScanCode = FragmentScanCode()
    /**
     * Set on every apply, so only the most recent caller hears the server's answer.
     */
    private var codeActivationListener: CodeActivationListener? = null
    /**
     * One callback object serves every request and reports to whichever listener
     * codeActivationListener holds when the response arrives; both branches hide the progress bar
     * that onApplyCodeClicked showed.
     */
    private val serverCodeActivationResponceCallback: BackendClientOld.onActivateResponseCallback = object : BackendClientOld.onActivateResponseCallback{
        override fun onSuccess(elements: MutableList<ActivatedElement>) {
            codeActivationListener?.onSuccess()
            for (element in elements){
                // A figure takes precedence over a set when both are present
                val item = when {
                    element.figure != null -> element.figure.toString()
                    element.set != null -> element.set.toString()
                    else -> null
                }
                // An element with neither a figure nor a set is still logged, with a null item,
                // but nothing is unlocked for it.
                Firebase.analytics.logEvent("Code", bundleOf("status" to "success", "item" to item))
                Log.d("product unlocked: ", item?:"")
                if (item != null) {
                    CocosJniInterface.nativeUnlockProduct(item)
                }
            }
            // The success screen appears once, after every returned element has been handled; an
            // empty list still shows it.
            fragmentCodeSuccess.setTitle(CocosJniInterface.getLocalizableString("ACTIVATION_SUCCESSFUL"))
            loadFragment(fragmentCodeSuccess)
            hideProgressBar()
        }

        override fun onFailure(reason: String) {
            codeActivationListener?.onFailure(reason)
            hideProgressBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_code)
        fragmentM = supportFragmentManager
        // Listeners are attached before any fragment is shown, so clicks from the first fragment
        // already reach this activity.
        fragmentCodeSuccess.setViewListener(this)
        fragmentEnterCode.setViewListener(this)
        fragmentScanCode.setViewListener(this)
        loadFragment(fragmentScanCode)
    }

    override fun onCodeSuccessCloseClicked() {
        closeActivity()
    }

    override fun onApplyCodeClicked(code: String, codeActivationListener: CodeActivationListener) {
        this.codeActivationListener = codeActivationListener
        showProgressBar()
        val client = BackendClientOld()
        val request = ActivateCodeRequest()
        val element = ActivatedElement()
        // A missing "_set" extra falls back to -1, which ends the attempt before any request is
        // sent; the failure goes straight to the caller's listener instead of the shared callback.
        val set = intent.getIntExtra("_set", -1)
        if (set == -1) {
            Log.d(TAG, "Set is -1")
            hideProgressBar()
            codeActivationListener.onFailure("Set is -1")
            return
        }
        // For example, a set extra of 3 gives the set name "all3.0"; the figure extra may be
        // absent and then stays null.
        val setName = "all$set.0"
        val figure = intent.getStringExtra("_figure")
        element.figure = figure
        element.set = setName
        request.element = element
        request.code = code
        client.activateCode(
                SharedPreferencesHelper.getToken(applicationContext),
                request,
                serverCodeActivationResponceCallback
        )
    }

    override fun onEnterManuallyClicked() {
        loadFragment(fragmentEnterCode)
    }

    override fun onCloseEnterCodeClicked() {
        closeActivity()
    }

    // FragmentScanCode hands its scans over through onApplyCodeClicked, so these two stay empty.
    override fun onCodeScanned(code: String) {
    }

    override fun onAdventCalendarScanned(setUdk: String) {
    }

    // No CodeUnlockErrorDialog is shown here, so no temporary unlock is offered.
    override fun onUnlockTempClicked(code: String) {
    }

    // FragmentEnterCode shows the network error itself.
    override fun onNetworkUnavailable() {
    }

    /**
     * loadFragment never adds to the back stack, so this back press is not used up by popping a
     * fragment.
     */
    private fun closeActivity(){
        onBackPressed()
    }

    private fun showProgressBar() {
        progressBar.visibility = ProgressBar.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = ProgressBar.INVISIBLE
    }

    /**
     * Replaces whatever fragment is in the frame without a back stack entry; every fragment gets
     * the same tag.
     */
    private fun loadFragment(fragment: Fragment) {
        val transaction = fragmentM.beginTransaction()
        transaction.replace(R.id.frame, fragment, "no_tag")
        transaction.commit()
    }

    interface CodeActivationListener{
        fun onSuccess()
        fun onFailure(reason: String)
    }

    interface PermissionCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Each request takes the next serial number (0, 1, 2, ...) as its request code, and its
     * callback waits in the map under that number.
     */
    private var permissionRequestCodeSerial = 0
    private val permissionCallbacks = HashMap<Int, CodesActivity.PermissionCallback>()
    private val CODE_PERMISSION = 5425
    override fun requestPermission(permission: String, callback: CodesActivity.PermissionCallback) {
        if (ActivityCompat.checkSelfPermission(
                        this,
                        permission
                ) != PackageManager.PERMISSION_GRANTED
        ) {

            val requestCode = permissionRequestCodeSerial ++
            permissionCallbacks[requestCode] = callback
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    requestCode)

        } else{
            // A permission that is already granted succeeds at once, with no request and no map
            // entry.
            callback.onSuccess()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Results for codes this map did not issue, or has already handled, are only passed on to
        // super.
        if(permissionCallbacks.containsKey(requestCode)){
            val callback = permissionCallbacks[requestCode]
            permissionCallbacks.remove(requestCode)
            // Any denied permission gives a failure, and so does an empty grantResults.
            var fail = grantResults.isEmpty()
            if(fail) callback!!.onFailure()
            for (result in grantResults){
                if(result != PackageManager.PERMISSION_GRANTED) {
                    callback!!.onFailure()
                    fail = true
                }
            }
            if(!fail){
                callback!!.onSuccess()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
