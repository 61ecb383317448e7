/*
 * Starts screens directly with the intent extras they read: the authorization screen in its
 * keep-a-code state, and the older code-entry screen. Each test starts with the recorded native
 * calls cleared and the back end reset, a device id set and the network online, because
 * AppRun.start() and the screens depend on all three. The code tests first obtain a session with
 * AuthGate, open manual input, then type a code and submit it. One test checks a refusal that the
 * service sends back; the other checks a refusal made on the device.
 */
package org.cocos2dx.cpp.screens

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valdetor.hcr.R
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.ShadowRetrofitPlatform
import org.cocos2dx.cpp.authorization.AUTHORIZATION_STATE
import org.cocos2dx.cpp.authorization.AuthorizationActivity
import org.cocos2dx.cpp.authorization.LoginSuggestionDialog
import org.cocos2dx.cpp.backend.apollo.AuthGate
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.cocos2dx.cpp.codes.CodesSignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Screens that nothing starts in this variant, started as Android would with the extras they read. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRetrofitPlatform::class], instrumentedPackages = ["retrofit2.Platform"])
class OlderScreensTest {
    /**
     * The application context, used to build intents and to reach system services and settings.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startGame() {
        // Clears the record of native calls, so a check such as "no nativeUnlockProduct" only sees
        // calls from this test.
        ShadowCocosJniInterface.clear()
        // The back end is started, then reset, so this test does not see data written by earlier
        // tests.
        BackendStandIn.start()
        BackendStandIn.reset()
        // A device has an id; Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The device is online (Robolectric's network has no capabilities until given some).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Only NET_CAPABILITY_INTERNET is added, and it is attached to the active network, which
        // is the network the app asks about.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        AppRun.start()
    }

    /**
     * Runs everything posted to the main thread, such as fragment commits and click results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun authorizationToKeepACodeOffersLogInOrPlayingWithout() {
        // The "_restore" extra selects the screen's starting state, ENTER_CODE here.
        val intent = Intent(app, AuthorizationActivity::class.java).putExtra("_restore", AUTHORIZATION_STATE.ENTER_CODE)
        val screen = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()

        assertEquals("LOGIN_TO_KEEP_ACCESS", screen.findViewById<TextView>(R.id.txt_title).text.toString())
        val withoutLogIn = screen.findViewById<TextView>(R.id.txt_no_sync)
        assertEquals(View.VISIBLE, withoutLogIn.visibility)
        // Choosing to play without logging in is expected to show LoginSuggestionDialog under the
        // fragment tag "ALERT".
        withoutLogIn.performClick()
        idle()
        assertTrue(screen.supportFragmentManager.findFragmentByTag("ALERT") is LoginSuggestionDialog)
    }

    /** The old code screen for set 3, on its manual input, for a player with a session. */
    private fun openCodeInput(): CodesSignInActivity {
        // Blocks until a session exists, because code activation on this screen runs for a player
        // with a session.
        runBlocking { AuthGate.ensureAuthorized(app) }
        // "_set" and "_figure" are the extras the screen reads to know which set and figure the
        // code is for.
        val intent = Intent(app, CodesSignInActivity::class.java).putExtra("_set", 3).putExtra("_figure", "figure1")
        val screen = Robolectric.buildActivity(CodesSignInActivity::class.java, intent).setup().get()
        // Switches from scanning to typing, which shows the text field the activate helper fills
        // in.
        screen.findViewById<View>(R.id.txt_enter_manually).performClick()
        idle()
        return screen
    }

    private fun activate(screen: CodesSignInActivity, typed: String) {
        screen.findViewById<EditText>(R.id.txt_input).setText(typed)
        // In manual mode this button submits the typed text.
        screen.findViewById<View>(R.id.btn_scan_code).performClick()
        idle()
    }

    @Test
    fun typedCodeGoesToTheCodesServiceWhichRefusesItsPurchaseCheck() {
        val screen = openCodeInput()

        // The code is sent with its dashes and lower case; the test expects it to reach the
        // service rather than be refused on the device.
        activate(screen, "abcd-1234-efgh")

        val error = screen.findViewById<TextView>(R.id.txt_error)
        // The refusal arrives asynchronously, so the test polls until the error text is exactly
        // "Forbidden".
        AppRun.waitFor("refusal shown") { error.text.toString().takeIf { it == "Forbidden" } }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.progress).visibility)
        // A refused code must not unlock anything in native code.
        assertTrue(ShadowCocosJniInterface.calls.none { it.name == "nativeUnlockProduct" })
    }

    @Test
    fun codeOfTheWrongLengthIsNotSent() {
        val screen = openCodeInput()

        // Only eight characters; the error is expected right after the idle, with no waiting, so
        // it comes from a check on the device.
        activate(screen, "ABCD1234")

        assertEquals("CODE_IS_INCORRECT", screen.findViewById<TextView>(R.id.txt_error).text.toString())
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.progress).visibility)
    }
}
