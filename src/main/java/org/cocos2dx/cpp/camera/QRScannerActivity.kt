/*
 * Shows a full-screen camera QR scanner whose behaviour depends on the "request" intent extra,
 * parsed into a ScannerRequest. onCreate builds the UI and calls setupScanner. setupScanner wires
 * a continuous decoder whose results are handled on the UI thread. Only AcceptClaygroundInvite
 * acts on a scan: an invite URI is sent to the repository on an IO coroutine, the native layer is
 * told the outcome on Main, and the activity finishes. The preview starts in setupScanner and
 * onResume and is released in onPause. A denied camera permission leaves a persistent error and no
 * scanner.
 */
package org.cocos2dx.cpp.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ScanMode
import com.valdetor.hcr.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.ClaygroundRepository
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.models.ScannerRequest

/**
 * Activity controller for QR Scanner.
 */
class QRScannerActivity: Activity() {
  private var codeScanner: CodeScanner? = null
  private var scannerView: CodeScannerView? = null
  private val claygroundRepository: ClaygroundRepository = ClaygroundRepository()
  /**
   * Set once a matching invite code is handled, so repeated decodes of the same code send only one
   * acceptInvite call.
   */
  private var qrScanned = false
  /**
   * Each call to setErrorMessage increments this, so a delayed auto-hide can tell whether a newer
   * message has replaced its own.
   */
  private var errorShowCounter = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val extras = intent.extras
    val requestString = extras?.getString("request") ?: ""
    val request = ScannerRequest.fromString(requestString)

    setContentView(R.layout.activity_qr_scanner)

    // Full screen
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    // Hidden system bars reappear temporarily when the user swipes.
    windowInsetsController.systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    setupScanner(request)

    val btnClose = findViewById<RelativeLayout>(R.id.btn_close)
    btnClose.setOnClickListener{
      finish()
    }
  }

  private fun setupScanner(request: ScannerRequest) {
    if (scannerView == null) {
      scannerView = findViewById(R.id.scanner_view)
    }
    // Tapping the view restarts a preview that was stopped.
    scannerView?.setOnClickListener {
      codeScanner?.startPreview()
    }

    // Hide extra UI
    scannerView?.isFlashButtonVisible = false
    scannerView?.isAutoFocusButtonVisible = false
    scannerView?.isMaskVisible = false

    val context: Context = this
    // Only checks the permission and never requests it. When denied, codeScanner stays null, so
    // the startPreview calls in onResume and onPause do nothing.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
      setErrorMessage(CocosJniInterface.getLocalizableString("CAMERA_PERMISSION_ERROR"), autoHide = false)
      return
    }

    if (codeScanner == null) {
      codeScanner = CodeScanner(context, scannerView!!)
    }
    // CONTINUOUS mode keeps decoding after each result, so the callback can fire many times for
    // one code.
    codeScanner?.scanMode = ScanMode.CONTINUOUS
    codeScanner?.decodeCallback = DecodeCallback {
      // Moves handling to the UI thread, where qrScanned and the scanner are touched.
      runOnUiThread {
        when (request) {
          ScannerRequest.AcceptClaygroundInvite -> {
            val code = it.text
            handleAcceptClaygroundInvite(code)
          }

          // These requests ignore decoded codes, and scanning simply continues.
          ScannerRequest.UnlockContent -> {
            return@runOnUiThread
          }

          ScannerRequest.Undefined -> {
            return@runOnUiThread
          }
        }
      }
    }

    codeScanner?.startPreview()
  }

  override fun onResume() {
    super.onResume()
    codeScanner?.startPreview()
  }

  override fun onPause() {
    codeScanner?.releaseResources()
    super.onPause()
  }

  private fun handleAcceptClaygroundInvite(code: String) {
    try {
      val acceptClayGroundUri = Uri.parse(code)
      val path = acceptClayGroundUri.path
      // For example, a URI whose path is "/family/invite/abc" matches. Any other path is ignored
      // and the preview keeps running.
      if (path != null && path.contains("family/invite")) {
        // The guard comes after the path check, so a non-invite code never sets the flag.
        if (qrScanned) return
        qrScanned = true
        codeScanner?.stopPreview()

        // This is a fresh scope that is not bound to the activity lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
          val result = claygroundRepository.acceptInvite(code)
          if (result is Result.Error) {
            withContext(Dispatchers.Main) {
              CocosJniInterface.nativeOnErrorReceived(
                result.errorType.code,
                RequestType.AcceptClaygroundInvite.string,
                result.errorBody ?: ""
              )
              // The activity closes on both error and success.
              finish()
            }
          } else {
            withContext(Dispatchers.Main) {
              CocosJniInterface.nativeClaygroundInviteAccepted()
              finish()
            }
          }
        }
      }
    } catch (ex: Exception) {
      // Any exception thrown while parsing or launching lands here, and the preview is restarted.
      Log.d("Code: ", "cannot recognize code $code")
      codeScanner?.startPreview()
    }
  }

  private fun setErrorMessage(message: String, autoHide: Boolean = true) {
    val errorLabel = findViewById<TextView>(R.id.txt_error)
    errorLabel.visibility = View.VISIBLE
    errorLabel.text = message
    // For example, a first error sets counter 1 and a second within 5 s sets it to 2. The first
    // job then wakes, sees 1 ≠ 2 and leaves the label alone, and the second job hides it.
    val counter = ++errorShowCounter
    if (autoHide) {
      val scope = CoroutineScope(Dispatchers.IO)
      scope.launch {
        delay(5000)
        // Only hide if no newer error was shown in the meantime
        if (counter != errorShowCounter) return@launch
        withContext(Dispatchers.Main) {
          // INVISIBLE hides the label but keeps its layout space.
          errorLabel?.visibility = View.INVISIBLE
        }
      }
    }
  }
}
