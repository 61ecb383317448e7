/*
 * Hosts the code-entry screen. It reads the screen mode, set number and set title key from the
 * fragment arguments, inflates the layout once, and then either localizes the manual-input screen
 * or asks straight away for camera permission. Once permission is granted, the camera panel
 * replaces the prompt panel and a CodeScanner is built. Its decode callback turns a scanned link
 * into a code or an advent-calendar result for the listener. Errors appear through
 * setErrorMessage. onResume and onPause start and release the scanner once it exists.
 */
package org.cocos2dx.cpp.codes

import android.Manifest
import android.net.Uri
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

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cocos2dx.cpp.CocosJniInterface

class FragmentChooseEnterCodeType : Fragment() {
    private lateinit var thisView: View;
    private var initialized = false;
    /**
     * Receives close taps, permission requests and scan results. While it is null, each of these
     * calls is silently skipped.
     */
    private var viewListenerScanCode: ViewFragmentScanCode? = null;
    /**
     * Stays -1 when the fragment has no arguments.
     */
    private var set = -1;
    private lateinit var screenType: ENTER_CODE_SCREEN_TYPE;
    /**
     * Counts error messages shown so far. Each auto-hide job compares its own number against this
     * value, so only the newest message gets hidden.
     */
    var errorShowCounter = 0;
    private var scannerView: CodeScannerView? = null;
    private var codeScanner: CodeScanner? = null;
    private var setTitleKey: String = "";
    /**
     * When the current set equals this value, app links are not treated as codes and only the
     * advent-calendar URL is accepted.
     */
    private val adventCalendarSet = 25;

    fun setViewListener(listener: ViewFragmentScanCode) {
        this.viewListenerScanCode = listener;
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the fragment has no arguments at all, manual-input mode is used.
        screenType =
            arguments?.let { it.getSerializable("_enter_code_screen_type") as ENTER_CODE_SCREEN_TYPE }
                ?: ENTER_CODE_SCREEN_TYPE.WITH_MANUAL_INPUT
        this.arguments?.let {
            setTitleKey = it.getString("_set_name_to_unlock") ?: "";
            // Bundle.getInt gives 0 when the key is absent.
            set = it.getInt("_set")
        };

        // The arguments above are re-read on every call, but the layout and its setup run only
        // once. A later call with a different mode reuses the first view as it is.
        if (initialized) return thisView;
        thisView = inflater.inflate(R.layout.fragment_scan_code, container, false)
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener {
            viewListenerScanCode?.onCloseEnterCodeClicked();
        }

        thisView.findViewById<TextView>(R.id.txt_hint).text =
            CocosJniInterface.getLocalizableString("SCAN_CODE_FROM_LEAFLET");
        when (screenType) {
            ENTER_CODE_SCREEN_TYPE.WITH_MANUAL_INPUT -> setupWithManualInput()
            ENTER_CODE_SCREEN_TYPE.ONLY_SCAN -> setupOnlyScan()
        }

        initialized = true;
        return thisView
    }

    private fun setupOnlyScan() {
        // The prompt panel is hidden at once, so nothing of it shows while the permission answer
        // is pending.
        thisView.findViewById<LinearLayout>(R.id.screen_scan_code).visibility = View.INVISIBLE;
        requestCameraPermission();
    }

    private fun setupWithManualInput() {
        localizeScreenText();
    }

    private fun requestCameraPermission() {
        viewListenerScanCode?.requestPermission(
            Manifest.permission.CAMERA,
            object : CodesActivity.PermissionCallback {
                override fun onSuccess() {
                    thisView.findViewById<LinearLayout>(R.id.screen_scan_code).visibility = View.GONE
                    thisView.findViewById<ConstraintLayout>(R.id.screen_camera).visibility =
                        View.VISIBLE
                    setupScanner()
                }

                override fun onFailure() {
                    Log.d("FragmentScanCode", " Camera permission denied");
                    // Only the scan-only mode shows the camera panel on denial. The error text
                    // there is persistent, since autoHide is false.
                    if (screenType == ENTER_CODE_SCREEN_TYPE.ONLY_SCAN) {
                        thisView.findViewById<LinearLayout>(R.id.screen_scan_code).visibility = View.GONE;
                        thisView.findViewById<ConstraintLayout>(R.id.screen_camera).visibility = View.VISIBLE;
                        setErrorMessage(
                            CocosJniInterface.getLocalizableString("CAMERA_PERMISSION_ERROR"),
                            false
                        );
                    }
                }
            }
        )
    }

    private fun localizeScreenText() {
        thisView.findViewById<TextView>(R.id.txt_title).text = CocosJniInterface.getLocalizableString(
            "ENTER_CODE_SET_NAME",
            listOf(CocosJniInterface.getLocalizableString(setTitleKey.uppercase(Locale.ROOT)))
        ).text;
        thisView.findViewById<TextView>(R.id.txt_subtitle).text =
            CocosJniInterface.getLocalizableString("SCAN_CODE_FROM_FLYER");
        thisView.findViewById<TextView>(R.id.btn_enter_manually).text =
            CocosJniInterface.getLocalizableString("ENTER_MANUALLY").uppercase(Locale.ROOT);
        thisView.findViewById<Button>(R.id.btn_scan_code).text =
            CocosJniInterface.getLocalizableString("SCAN_CODE").uppercase(Locale.ROOT);
        thisView.findViewById<TextView>(R.id.txt_).text = CocosJniInterface.getLocalizableString("HERE_YOU_CAN_FIND_THE_QR_CODE_ON_YOUR_LEAFLET");
    }

    fun setErrorMessage(message: String, autoHide: Boolean = true) {
        val errorView = thisView.findViewById<TextView>(R.id.txt_error);
        errorView.visibility = View.VISIBLE;
        errorView.text = message;
        // For example, if two errors arrive 2 s apart, the counter goes 1 then 2. At 5 s the first
        // job sees 2 ≠ 1 and does nothing; at 7 s the second job hides the view.
        val currentId = ++errorShowCounter;

        if (autoHide) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
                if (currentId != errorShowCounter) return@launch

                // Switch to the main thread to update the UI
                withContext(Dispatchers.Main) {
                    errorView?.visibility = View.INVISIBLE;
                }
            }
        }
    }

    private fun setupScanner() {
        // The view and the scanner are created only once. The decode callback, however, is
        // reassigned on each call.
        if (scannerView == null) {
            scannerView = thisView.findViewById(R.id.scanner_view);
        }

        val activity = requireActivity();
        if (codeScanner == null) {
            codeScanner = CodeScanner(activity, scannerView!!);
        }
        codeScanner?.decodeCallback = DecodeCallback {
            activity.runOnUiThread {
                try {
                    val uri = Uri.parse(it.text);
                    // An app link is one whose path segments include "app". Its "code" query
                    // parameter is used with all whitespace removed, so "AB 12\nCD" becomes
                    // "AB12CD".
                    if (uri.pathSegments.contains("app") && set != adventCalendarSet) {
                        val code = uri.getQueryParameter("code");
                        if (code == null) throw Exception("No code in uri")

                        val sanitizedString = Regex("""\s""").replace(code, "");
                        viewListenerScanCode?.onCodeScanned(sanitizedString);
                    } else if(it.text.contains("https://go.studio.example/advent-calendar")) {
                        viewListenerScanCode?.onAdventCalendarScanned("all25.0");
                    } else {
                        throw Exception("No code in uri")
                    }
                } catch (e: Exception) {
                    Log.d("Code: ", "cannot recognize code " + it.text);
                    CocosJniInterface.nativeCodeScanUnreadable();
                    setErrorMessage(
                        CocosJniInterface.getLocalizableString("INVALID_CODE_SCANNED")
                    );
                    codeScanner?.startPreview();
                }
            }
        }

        // Tapping the scanner view restarts the preview
        scannerView?.setOnClickListener {
            codeScanner?.startPreview();
        }
        scannerView?.isFlashButtonVisible = false;  // Optionally hide the flash toggle button
        scannerView?.isAutoFocusButtonVisible = false;  // Optionally hide the autofocus button
        scannerView?.isMaskVisible = false;  // Optionally hide the mask overlay

        // Start the camera preview
        codeScanner?.startPreview();
    }

    override fun onResume() {
        super.onResume();
        // codeScanner is still null until camera permission has been granted, so this does nothing
        // before then.
        codeScanner?.startPreview();
    }

    override fun onPause() {
        // The camera is released before the fragment pauses, and onResume restarts the preview.
        codeScanner?.releaseResources();
        super.onPause()
    }
}
