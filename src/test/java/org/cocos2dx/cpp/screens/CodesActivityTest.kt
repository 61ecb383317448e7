/*
 * Opens the scan screen the way native code does: showScanCodeDialog starts an intent, and the
 * test builds a CodesActivity from it with Robolectric and drives its lifecycle. Codes are fed in
 * through CodeScanner.scan. Results are read from ShadowCocosJniInterface's recorded calls, from
 * the activity's views and from the operations BackendStandIn received. After each test the screen
 * is paused, stopped and destroyed, in that order.
 */
package org.cocos2dx.cpp.screens

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.budiyev.android.codescanner.CodeScanner
import com.valdetor.hcr.R
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.cocos2dx.cpp.codes.CodesActivity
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

/** The game's scan-code screen: showScanCodeDialog(set) opens CodesActivity in scan-only mode on the camera. */
@RunWith(RobolectricTestRunner::class)
class CodesActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<CodesActivity>
    private lateinit var codes: CodesActivity

    @Before
    fun openScanCodeScreen() {
        // Cleared first so that waits cannot match calls left over from earlier tests.
        ShadowCocosJniInterface.clear()
        BackendStandIn.start()
        BackendStandIn.reset()
        // A device has an id; Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        AppRun.start()
        // Camera permission is granted before the screen is built, so it opens on the scanner
        // instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AndroidJniInterface.showScanCodeDialog(3)
        // Building from the intent that showScanCodeDialog started gives the activity the same
        // extras; setup takes it through create, start and resume.
        screen = Robolectric.buildActivity(CodesActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        codes = screen.get()
    }

    @After
    fun closeScreen() {
        screen.pause().stop().destroy()
    }

    @Test
    fun scannedAppLinkSendsItsCodeWithoutSpaces() {
        // The %20-encoded spaces must be gone from the code passed to native code.
        CodeScanner.scan("https://go.studio.example/app/?code=ABCD%201234%20EFGH")

        assertEquals(listOf("ABCD1234EFGH"), AppRun.waitForNative("nativeCodeScanned").args)
        assertTrue(codes.isFinishing)
    }

    @Test
    fun adventCalendarLinkUnlocksItsItemAndTellsTheBackEnd() {
        CodeScanner.scan("https://go.studio.example/advent-calendar?day=1")

        // The first argument is the product id, and the same id must appear in quotes in the
        // activated-elements JSON below.
        assertEquals("all25.0", AppRun.waitForNative("nativeUnlockProduct").args[0])
        val unlock = AppRun.waitForNative("nativeElementsActivated").args.single() as String
        assertTrue(unlock, unlock.contains("\"all25.0\""))
        // The back-end request may arrive after the native callbacks, so the test polls for it.
        AppRun.waitFor("UnlockFromLinkCreate request") { BackendStandIn.receivedOperations().lastOrNull { it == "UnlockFromLinkCreate" } }
        assertTrue(codes.isFinishing)
    }

    @Test
    fun unreadableTextShowsTheErrorAndKeepsScanning() {
        CodeScanner.scan("just some text")

        AppRun.waitForNative("nativeCodeScanUnreadable")
        val error = codes.findViewById<TextView>(R.id.txt_error)
        // After an unreadable scan the activity stays open and txt_error shows the error key.
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("INVALID_CODE_SCANNED", error.text.toString())
        // A valid scan after the error still succeeds, which shows that scanning went on.
        CodeScanner.scan("https://go.studio.example/app/?code=ABCD1234EFGH")
        assertEquals(listOf("ABCD1234EFGH"), AppRun.waitForNative("nativeCodeScanned").args)
    }

    @Test
    fun closeSendsScanClosed() {
        codes.findViewById<View>(R.id.btn_close).performClick()
        // Idling the main looper runs whatever the click posted, before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The close must be reported exactly once.
        assertEquals(1, ShadowCocosJniInterface.calls.count { it.name == "nativeCodeScanClosed" })
        assertTrue(codes.isFinishing)
    }
}
