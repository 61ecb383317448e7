package org.cocos2dx.cpp.analytics

import com.dev.openpanelsdk.OpenPanel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import java.util.concurrent.CopyOnWriteArrayList
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The analytics calls of native code, through AnalyticsModule to the Firebase Analytics and
 * OpenPanel stand-ins, and logData through Sentry.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val firebase = Firebase.analytics

    @Before
    fun start() {
        AppRun.start()
        firebase.events.clear()
        OpenPanel.tracked.clear()
        OpenPanel.identified.clear()
    }

    @Test
    fun logEventGoesToFirebaseOnly() {
        AndroidJniInterface.logEvent("LevelStarted", hashMapOf("level" to "3"))

        val (name, params) = firebase.events.single()
        assertEquals("LevelStarted", name)
        assertEquals("3", params!!.getString("level"))
        assertTrue(OpenPanel.tracked.isEmpty())
    }

    @Test
    fun logEventV2GoesToOpenPanelOnly() {
        AndroidJniInterface.logEventV2("ScreenOpened", hashMapOf("screen" to "shop"))

        assertEquals(listOf("ScreenOpened" to mapOf("screen" to "shop")), OpenPanel.tracked)
        assertTrue(firebase.events.isEmpty())
    }

    @Test
    fun userIdGoesToBoth() {
        AndroidJniInterface.setAnalyticsUserId("user-1")

        assertEquals("user-1", firebase.userId)
        assertEquals(listOf("user-1" to emptyMap<String, String>()), OpenPanel.identified)
    }

    @Test
    fun userPropertyGoesToBothForTheIdentifiedUser() {
        AndroidJniInterface.setAnalyticsUserId("user-2")

        AndroidJniInterface.setAnalyticsUserProperty("region", "EU")

        assertEquals("EU", firebase.userProperties["region"])
        assertEquals("user-2" to mapOf("region" to "EU"), OpenPanel.identified.last())
    }

    @Test
    fun logDataIsCapturedBySentryAsError() {
        val captured = CopyOnWriteArrayList<SentryEvent>()
        // The manifest names no DSN, so AppActivity leaves Sentry off: start it as a build with one would.
        Sentry.init { options ->
            options.dsn = "https://key@sentry.example/1"
            options.setBeforeSend { event, _ -> captured.add(event); null }
        }
        try {
            AndroidJniInterface.logData("texture missing")

            assertEquals("texture missing", captured.single().message?.formatted)
            assertEquals(SentryLevel.ERROR, captured.single().level)
        } finally {
            Sentry.close()
        }
    }
}
