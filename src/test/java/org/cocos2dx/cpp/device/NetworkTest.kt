/*
 * Checks getNetworkStatus against the active network of the shadow ConnectivityManager. It also
 * checks NetworkMonitorBridge's callback lifecycle: start registers one callback, the test fires
 * lost and then available on it, and stop unregisters it. Native effects are read from
 * ShadowCocosJniInterface.calls, which records each call's name in order.
 */
package org.cocos2dx.cpp.device

import android.net.ConnectivityManager
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.NetworkMonitorBridge
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The connection as native code sees it: the status it asks for, and the changes the monitor reports. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        activity = AppRun.start()
    }

    @Test
    fun networkStatusFollowsTheActiveNetwork() {
        // Right after start the app sees a connected active network and reports 1; once the active
        // network info is null it reports 0.
        assertEquals(1, AndroidJniInterface.getNetworkStatus())

        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        assertEquals(0, AndroidJniInterface.getNetworkStatus())
    }

    @Test
    fun monitorReportsLostAndReachableNetworkUntilStopped() {
        val connectivity = shadowOf(Linker.applicationContext.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetwork.newInstance(1)

        NetworkMonitorBridge.start()
        // single() also checks that start registered exactly one callback on the connectivity
        // manager.
        connectivity.networkCallbacks.single().onLost(wifi)
        connectivity.networkCallbacks.single().onAvailable(wifi)
        NetworkMonitorBridge.stop()

        // The name filter drops the other native calls made during start, and the list order must
        // match the order in which the events were fired.
        assertEquals(listOf("nativeNetworkLost", "nativeNetworkReachable"),
            ShadowCocosJniInterface.calls.map { it.name }.filter { it.startsWith("nativeNetwork") })
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
