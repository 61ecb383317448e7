/*
 * Calls the start-up jobs that native code asks for and checks each answer it gets back, either as
 * JSON in the first argument of a native callback or as app state the job leaves behind. Every
 * test resets the back end, and each test starts the app itself, so a test can store state before
 * start-up. waitFor and waitForNative keep the main looper running while they poll, which lets
 * asynchronous jobs finish.
 */
package org.cocos2dx.cpp.shop

import android.content.Context
import android.os.Build
import android.view.WindowManager
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start-up jobs native code asks for (start-up data, device history, analytics, image cache, screen capture). */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    /**
     * The application context, used for preferences and for reading stored state back.
     */
    private lateinit var context: Context

    @Before
    fun start() {
        BackendStandIn.reset()
        context = RuntimeEnvironment.getApplication()
    }

    /**
     * Waits for the named native call and parses its first argument as JSON.
     */
    private fun nativeJson(name: String) = JsonParser.parseString(AppRun.waitForNative(name).args[0] as String)

    @Test
    fun fetchStartupQueriesWithAPendingCodeScanAndALoggedLink() {
        // Stored before start, so this logged link is already waiting when the app comes up.
        SharedPreferencesHelper.setPendingRedirectLog(context, "https://go.backend.example/app/set_farm")
        AppRun.start()
        // A colorbox code link opened in the browser before the app ran.
        URL("https://go.backend.example/colorbox?code=CLAY-7").readText()

        // With "DE" and true, one call is expected to answer with claygrounds, German retailers,
        // the shop address, post limits and a pending deep link.
        AndroidJniInterface.fetchStartupQueries("DE", true)

        assertEquals("-1", nativeJson("nativeClaygroundFetched").asJsonObject["id"].asString)
        // The retailers for "DE" are a single entry, unlike the two for "CN" in ShopJobsTest.
        assertEquals("Spielwaren Lehm", nativeJson("nativeRetailersForCountryLoaded").asJsonArray.single().asJsonObject["name"].asString)
        assertEquals("https://studio.example/shop", AppRun.waitForNative("nativeValdeTorShopUrlLoaded").args[0])
        assertEquals(10, nativeJson("nativeCollectionPostLimitsFetched").asJsonObject["maxCustomPosts"].asInt)
        AppRun.waitForNative("nativePendingDeepLinkReceived")
        val prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
        // The pending code scan ends up in Cocos2dxPrefsFile, stored as the flow "colorbox" and
        // the code "CLAY-7".
        assertEquals(listOf("colorbox", "CLAY-7"), listOf("DEEP_LINK_UNLOCK_FLOW", "DEEP_LINK_UNLOCK_CODE").map { prefs.getString(it, null) })
        // The logged link counts as sent once it has been cleared from the preferences; the back
        // end must have received UrlRequestsAdd.
        AppRun.waitFor("logged link") { true.takeIf { SharedPreferencesHelper.getPendingRedirectLog(context) == null } }
        assertEquals(true, "UrlRequestsAdd" in BackendStandIn.receivedOperations())
    }

    @Test
    fun addAndGetDeviceLoginHistory() {
        AppRun.start()
        AndroidJniInterface.addDeviceLoginHistory()
        // The history is read off the main thread, which waitFor keeps idling for the app.
        val added = thread { while (runBlocking { DeviceLoginRepository().getDeviceLoginHistory() }.valueOrNull.isNullOrEmpty()) Thread.sleep(20) }
        // Completes when the polling thread ends, which happens once the history holds at least
        // one device.
        AppRun.waitFor("device history added") { true.takeUnless { added.isAlive } }

        AndroidJniInterface.getDeviceLoginHistory()

        val device = nativeJson("nativeDeviceLoginHistory").asJsonArray.single().asJsonObject
        assertEquals(AndroidJniInterface.getDeviceId(), device["deviceId"].asString)
        // The device name is Build.MODEL with its first character title-cased, so "robolectric"
        // becomes "Robolectric".
        assertEquals(Build.MODEL.replaceFirstChar { it.titlecase() }, device["deviceName"].asString)
    }

    @Test
    fun addAnalyticsEvent() {
        AppRun.start()

        // The arguments are the event name, the paywall id, the event id, a JSON payload and a
        // timestamp; the answer lists the actions the back end returns.
        AndroidJniInterface.addAnalyticsEvent("paywall_closed", "paywall-1", "event-1", "{}", "2025-01-01T10:00:00Z")

        val action = nativeJson("nativeAnalyticsEventsAdded").asJsonObject["actions"].asJsonArray.single().asJsonObject
        assertEquals(listOf("offer-intro-1", "Intro offer"), listOf("promoOfferId", "title").map { action[it].asString })
    }

    @Test
    fun precacheImage() {
        val activity = AppRun.start()
        // A file in the activity's cache directory; it does not exist until the job writes it.
        val cached = File(activity.cacheDir, "clay.png")
        val art = "https://files.example/files/app-data-prod/art/clay.png"

        AndroidJniInterface.precacheImage(art, cached.path)

        // Waits until the file has content, then checks it is byte for byte what the art address
        // serves.
        AppRun.waitFor("cached image") { cached.takeIf { it.length() > 0 } }
        assertArrayEquals(URL(art).readBytes(), cached.readBytes())
    }

    @Test
    fun setScreenCaptureAllowed() {
        val window = AppRun.start().window
        // Kotlin's infix and binds tighter than !=, so this tests whether the FLAG_SECURE bit is
        // set.
        fun secure() = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

        // The flag changes asynchronously, so each state is polled for: secure after false, and
        // capturable again after true.
        AndroidJniInterface.setScreenCaptureAllowed(false)
        AppRun.waitFor("secure window") { true.takeIf { secure() } }
        AndroidJniInterface.setScreenCaptureAllowed(true)
        AppRun.waitFor("capturable window") { true.takeIf { !secure() } }
    }
}
