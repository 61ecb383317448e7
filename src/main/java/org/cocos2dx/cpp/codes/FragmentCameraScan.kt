/*
 * Shows a live camera scanner that watches for links containing "/app/?code=", pulls the code out
 * of a match and hands it to the listener's onApplyCodeClicked. Any other scan is logged and the
 * preview restarted. The scanner is created once the view exists, started in onResume and released
 * in onPause, so the camera is held only while the fragment is resumed.
 */
package org.cocos2dx.cpp.codes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.valdetor.hcr.R

class FragmentCameraScan : Fragment() {

    /**
     * Stays null until setViewListener is called; until then, clicks and scans are dropped
     * silently.
     */
    private var viewListenerScan: ViewFragmentCameraScan? = null
    private lateinit var thisView: View

    private lateinit var codeScanner: CodeScanner

    fun setViewListener(listener: ViewFragmentCameraScan) {
        viewListenerScan = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        thisView =
            inflater.inflate(R.layout.fragment_camera_scan_code, container, false)
        val btnClose = thisView.findViewById<RelativeLayout>(R.id.btn_close)
        btnClose.setOnClickListener {
            viewListenerScan?.onCloseEnterCodeClicked()
        }
        return thisView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val scannerView = view.findViewById<CodeScannerView>(R.id.scanner_view)
        val activity = requireActivity()
        codeScanner = CodeScanner(activity, scannerView)
        // Results are handled on the UI thread, where the toast and the listener calls run.
        codeScanner.decodeCallback = DecodeCallback {
            activity.runOnUiThread {
                // The code is everything after the first '=' of the scanned link
                val firstEqualSign = it.text.indexOf('=')
                // For example, "x/app/?code=ABC" has its first '=' at index 11, so the code is
                // "ABC".
                if (it.text.contains("/app/?code=") && firstEqualSign > 0) {
                    val code = it.text.substring(firstEqualSign + 1, it.text.length)
                    Toast.makeText(activity, code, Toast.LENGTH_LONG).show()
                    // The listener passed here ignores both outcomes, so this fragment shows no
                    // result itself.
                    viewListenerScan?.onApplyCodeClicked(
                            code,
                            object : CodesSignInActivity.CodeActivationListener {
                                override fun onSuccess() {
                                }

                                override fun onFailure(reason: String) {
                                }
                            })
                } else {
                    Log.d("Code: ", "cannot recognize code " + it.text)
                    codeScanner.startPreview()
                }
            }
        }
        // Tapping the view starts the preview again, which lets the user retry after a recognized
        // code, since that branch does not restart it.
        scannerView.setOnClickListener {
            codeScanner.startPreview()
        }
        scannerView.setFlashButtonVisible(false)
        scannerView.setAutoFocusButtonVisible(false)
        scannerView.setMaskVisible(false)
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Resources are released before super.onPause so the camera is freed as the fragment
        // leaves the foreground.
        codeScanner.releaseResources()
        super.onPause()
    }
}
