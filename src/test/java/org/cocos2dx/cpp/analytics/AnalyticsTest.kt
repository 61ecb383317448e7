package org.cocos2dx.cpp.analytics

import com.dev.openpanelsdk.OpenPanel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The analytics calls of native code, through AnalyticsModule to the Firebase Analytics and
 * OpenPanel stand-ins, and logData through Sentry to the back-end stand-in's error reports host.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /**
     * Read once per test instance; its events, userId and userProperties are what the assertions
     * inspect.
     */
    private val firebase = Firebase.analytics

    @Before
    fun start() {
        AppRun.start()
        // Cleared after AppRun.start, so anything logged during the start is dropped; clearing
        // before the start would leave those entries in.
        firebase.events.clear()
        OpenPanel.tracked.clear()
        OpenPanel.identified.clear()
    }

    @Test
    fun logEventGoesToFirebaseOnly() {
        AndroidJniInterface.logEvent("LevelStarted", hashMapOf("level" to "3"))

        // single() fails unless exactly one event was logged.
        val (name, params) = firebase.events.single()
        assertEquals("LevelStarted", name)
        assertEquals("3", params!!.getString("level"))
        assertTrue(OpenPanel.tracked.isEmpty())
    }

    @Test
    fun logEventV2GoesToOpenPanelOnly() {
        AndroidJniInterface.logEventV2("ScreenOpened", hashMapOf("screen" to "shop"))

        // The params arrive as a plain string map and are compared whole along with the name.
        assertEquals(listOf("ScreenOpened" to mapOf("screen" to "shop")), OpenPanel.tracked)
        assertTrue(firebase.events.isEmpty())
    }

    @Test
    fun userIdGoesToBoth() {
        AndroidJniInterface.setAnalyticsUserId("user-1")

        assertEquals("user-1", firebase.userId)
        // An identify with no properties is recorded as an empty map.
        assertEquals(listOf("user-1" to emptyMap<String, String>()), OpenPanel.identified)
    }

    @Test
    fun userPropertyGoesToBothForTheIdentifiedUser() {
        AndroidJniInterface.setAnalyticsUserId("user-2")

        AndroidJniInterface.setAnalyticsUserProperty("region", "EU")

        assertEquals("EU", firebase.userProperties["region"])
        // The property reaches OpenPanel as a fresh identify of the current user id, so last()
        // pairs user-2 with the new property.
        assertEquals("user-2" to mapOf("region" to "EU"), OpenPanel.identified.last())
    }

    @Test
    fun logDataReachesTheManifestsSentryHostAsError() {
        AndroidJniInterface.logData("texture missing")

        val report = AppRun.waitFor("the error report") { BackendStandIn.receivedErrorReports().firstOrNull { "texture missing" in it } }
        // The raw report JSON is searched for an error level and also used as the failure message.
        assertTrue(report, "\"level\":\"error\"" in report)
    }
}
