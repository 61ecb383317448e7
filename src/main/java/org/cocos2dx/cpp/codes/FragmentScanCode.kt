/*
 * Runs a screen that asks for camera permission, scans a code with the camera and passes the
 * extracted code to a listener for activation. The view is inflated only once and then reused.
 * Granting permission from the scan button swaps the intro screen for the camera screen and starts
 * the scanner. Decoded text containing "/app/?code=" is cut after its first '=' and handed to the
 * listener. If activation fails, the intro screen returns and the reason is shown briefly. Button
 * taps do nothing until setViewListener has been called.
 */
package org.cocos2dx.cpp.codes

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.valdetor.hcr.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cocos2dx.cpp.CocosJniInterface

class FragmentScanCode : Fragment() {

    private lateinit var thisView: View
    /**
     * Set after the first inflation so that later onCreateView calls return the same view instead
     * of building it again.
     */
    private var initialized = false
    private var viewListenerScanCode: ViewFragmentScanCode? = null
    private var scannerView: CodeScannerView? = null
    private var codeScanner: CodeScanner? = null

    fun setViewListener(listener: ViewFragmentScanCode) {
        viewListenerScanCode = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returning the cached view keeps the click listeners and localized text from being
        // attached a second time.
        if (initialized) {
            return thisView
        }

        thisView = inflater.inflate(R.layout.fragment_scan_code, container, false)

        val scanCodeBtn: Button = thisView.findViewById(R.id.btn_scan_code)
        scanCodeBtn.setOnClickListener {
            viewListenerScanCode?.requestPermission(
                Manifest.permission.CAMERA,
                object : CodesActivity.PermissionCallback {
                    override fun onSuccess() {
                        thisView.findViewById<LinearLayout>(R.id.screen_scan_code).visibility = View.GONE
                        thisView.findViewById<ConstraintLayout>(R.id.screen_camera).visibility = View.VISIBLE
                        setupScanner()
                    }

                    override fun onFailure() {
                        // A denial changes nothing on screen and only writes a debug log.
                        Log.d("FragmentScanCode", " Camera permission denied")
                    }
                },
            )
        }

        val enterManuallyTxt: TextView = thisView.findViewById(R.id.txt_enter_manually)
        enterManuallyTxt.setOnClickListener {
            viewListenerScanCode?.onEnterManuallyClicked()
        }

        val btnClose: RelativeLayout = thisView.findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            viewListenerScanCode?.onCloseEnterCodeClicked()
        }

        localizeScreenText()
        initialized = true
        return thisView
    }

    private fun localizeScreenText() {
        thisView.findViewById<TextView>(R.id.txt_title).text =
            CocosJniInterface.getLocalizableString("SCAN_CODE_FROM_FLYER")

        thisView.findViewById<TextView>(R.id.txt_enter_manually).text =
            CocosJniInterface.getLocalizableString("ENTER_MANUALLY")

        thisView.findViewById<Button>(R.id.btn_scan_code).text =
            CocosJniInterface.getLocalizableString("SCAN_CODE")
    }

    /**
     * Shows the message and hides it again after 7000 ms. INVISIBLE keeps the text's space in the
     * layout.
     */
    fun setErrorMessage(message: String) {
        val errorTxt = thisView.findViewById<TextView>(R.id.txt_error)
        errorTxt.visibility = View.VISIBLE
        errorTxt.text = message

        // The wait runs on the IO dispatcher. The visibility change must switch back to
        // Dispatchers.Main because views may only be touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(7000) // Wait for 7 seconds

            // Switch back to the main thread to update UI components
            withContext(Dispatchers.Main) {
                errorTxt?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The scanner view and CodeScanner are created only on the first call. Every call sets the
     * decode callback again and restarts the preview. The fragment's view must already exist,
     * because view!! throws otherwise.
     */
    internal fun setupScanner() {
        if (scannerView == null) {
            scannerView = view!!.findViewById(R.id.scanner_view)
        }
        val activity = requireActivity()
        if (codeScanner == null) {
            codeScanner = CodeScanner(activity, scannerView!!)
        }
        codeScanner?.decodeCallback = DecodeCallback { result ->
            (activity).runOnUiThread {
                if (result.text.indexOf('=') > 0 && result.text.contains("/app/?code=")) {
                    val index = result.text.indexOf('=') + 1
                    val code = result.text.substring(index, result.text.length)

                    viewListenerScanCode?.onApplyCodeClicked(
                        code,
                        object : CodesSignInActivity.CodeActivationListener {
                            // Success needs no action in this fragment.
                            override fun onSuccess() {
                            }

                            // Brings back the intro screen in place of the camera and shows the
                            // reason for 7 seconds.
                            override fun onFailure(reason: String) {
                                thisView.findViewById<LinearLayout>(R.id.screen_scan_code).visibility = View.VISIBLE
                                thisView.findViewById<ConstraintLayout>(R.id.screen_camera).visibility = View.GONE
                                setErrorMessage(reason)
                            }
                        },
                    )
                } else {
                    Log.d("Code: ", "cannot recognize code" + " " + result.text)
                    // Restarting the preview after unrecognized text keeps scanning going.
                    codeScanner?.startPreview()
                }
            }
        }
        // Tapping the camera area restarts the preview.
        scannerView?.setOnClickListener {
            codeScanner?.startPreview()
        }
        scannerView?.setFlashButtonVisible(false)
        scannerView?.setAutoFocusButtonVisible(false)
        scannerView?.setMaskVisible(false)

        codeScanner?.startPreview()
    }

    /**
     * Has an effect only after setupScanner has created the scanner.
     */
    override fun onResume() {
        super.onResume()

        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Releases the camera before the fragment pauses. onResume starts the preview again.
        codeScanner?.releaseResources()
        super.onPause()
    }
}
