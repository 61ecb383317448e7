/*
 * Drives the game's QR scanner from native calls: openQRScanner either starts QRScannerActivity or
 * first asks for the camera permission. startedScanner polls for the started intent and builds the
 * activity from it. The controller is kept so the scanner can be torn down after each test.
 * Scanned text is fed in through CodeScanner.scan. The tests check the native callbacks for an
 * accepted invite, for an error carrying the request name, and for a denied camera.
 */
package org.cocos2dx.cpp.screens

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.budiyev.android.codescanner.CodeScanner
import com.valdetor.hcr.R
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.cocos2dx.cpp.camera.QRScannerActivity
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The game's QR scanner: openQRScanner(request) asks for the camera, then opens QRScannerActivity for that request. */
@RunWith(RobolectricTestRunner::class)
class QRScannerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var game: AppActivity
    /**
     * Null until a scanner has been built, so teardown skips tests that never opened one.
     */
    private var screen: ActivityController<QRScannerActivity>? = null

    @Before
    fun startGame() {
        // Each test starts with the record of native calls cleared, a reset back end and a device
        // id, because the invite calls rely on these.
        ShadowCocosJniInterface.clear()
        BackendStandIn.start()
        BackendStandIn.reset()
        // A device has an id; Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        game = AppRun.start()
    }

    @After
    fun closeScanner() {
        // Takes the scanner through pause, stop and destroy, so it does not carry over into the
        // next test.
        screen?.pause()?.stop()?.destroy()
    }

    private fun openScanner(request: String): QRScannerActivity {
        AndroidJniInterface.openQRScanner(request)
        return startedScanner()
    }

    private fun startedScanner(): QRScannerActivity {
        // The intent may be started after an asynchronous step, such as the permission answer, so
        // the test polls the application's started activities.
        val intent = AppRun.waitFor("started scanner") { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun familyInviteOfAnotherPlayerIsAcceptedAndOtherCodesAreIgnored() {
        // The first player asks for an invite link, which arrives as the only argument of the
        // native callback.
        AndroidJniInterface.getClaygroundInviteLink()
        val link = AppRun.waitForNative("nativeClaygroundInviteLinkLoaded").args.single() as String
        // This device now plays as somebody else, who scans the first player's invite.
        SharedPreferencesHelper.clearToken(app)
        SharedPreferencesHelper.clearUser(app)
        // With the camera already granted, openQRScanner starts the scanner without asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = openScanner("AcceptClaygroundInvite")

        // This is a code link, not an invite: the test expects it to be ignored, with no error and
        // with the scanner still waiting.
        CodeScanner.scan("https://go.studio.example/app/?code=ABCD1234EFGH")
        CodeScanner.scan(link)

        // Accepting the invite is asynchronous; the test waits for native code to hear of it, then
        // expects the scanner to be finishing.
        AppRun.waitForNative("nativeClaygroundInviteAccepted")
        assertTrue(ShadowCocosJniInterface.calls.none { it.name == "nativeOnErrorReceived" })
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun unknownInviteSendsTheErrorOfTheRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = openScanner("AcceptClaygroundInvite")

        CodeScanner.scan("https://go.studio.example/family/invite/unknown")

        // The error callback's first two arguments are the error kind and the request the scanner
        // was opened for.
        assertEquals(listOf("NOT_FOUND", "AcceptClaygroundInvite"), AppRun.waitForNative("nativeOnErrorReceived").args.take(2))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun deniedCameraOpensTheScannerWithThePermissionError() {
        // The camera is not granted, so this call only requests the permission and starts nothing
        // yet.
        AndroidJniInterface.openQRScanner("AcceptClaygroundInvite")
        val asked = shadowOf(game).lastRequestedPermission
        // Answers with the request code Robolectric recorded, so the game handles the result as
        // the reply to its own request.
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The scanner still opens after a denial, and it shows the permission error instead of
        // scanning.
        val scanner = startedScanner()

        val error = scanner.findViewById<TextView>(R.id.txt_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("CAMERA_PERMISSION_ERROR", error.text.toString())
    }
}
