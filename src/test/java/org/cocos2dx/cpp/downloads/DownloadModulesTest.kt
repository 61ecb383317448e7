/*
 * Starts the app and gives its active network the internet capability before each test. Each test
 * then calls downloadModules and waits with AppRun.waitForNative for the final native callback.
 * Results are read from ShadowCocosJniInterface's recorded calls and from the files directory: the
 * pack folder, its unpacked JSON and the absence of the zip. The second test repeats a download
 * within the same test, so the first run's state on disk makes the repeat skip the download.
 */
package org.cocos2dx.cpp.downloads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * downloadModules as native code calls it: the packs of setup.xml go to the S3 downloader (external,
 * from the files host's stand-in) or to Play asset delivery (whose stand-in has no pack).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadModulesTest {

    private lateinit var activity: AppActivity

    @Before
    fun startOnline() {
        activity = AppRun.start()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // With this capability on the active network, the first test expects no network warning to
        // be sent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Returns the argument lists of every recorded call with this name, in call order.
     */
    private fun calls(name: String) = ShadowCocosJniInterface.calls.filter { it.name == name }.map { it.args }

    @Test
    fun externalPackIsDownloadedUnzippedAndMounted() {
        AndroidJniInterface.downloadModules("figures")

        // The download finishes asynchronously, and waiting for its last callback makes the file
        // checks below see the finished result.
        AppRun.waitForNative("nativeDynamicModulesDownloaded")
        val packDir = File(activity.filesDir, "figures")
        assertTrue(File(packDir, "figure_1.json").readText().contains("figure_1"))
        assertFalse(File(packDir, "figures.zip").exists())
        // Progress is reported from 0 to 100, and only the first and last status calls are pinned.
        assertEquals(listOf("figures", 0), calls("nativeDynamicModulesDownloadStatus").first())
        assertEquals(listOf("figures", 100), calls("nativeDynamicModulesDownloadStatus").last())
        // The mounted path is the pack folder with a trailing slash.
        assertTrue(calls("nativeMountResFolder").contains(listOf("${packDir.path}/")))
        assertEquals(listOf(listOf("figures")), calls("nativeDynamicModulesDownloaded"))
        assertTrue(calls("nativeDynamicModulesNetworkWarning").isEmpty())
    }

    @Test
    fun packWithRecordedHashesIsMountedWithoutDownload() {
        AndroidJniInterface.downloadModules("figures")
        AppRun.waitForNative("nativeDynamicModulesDownloaded")
        // Clearing the recorded calls leaves only those of the second request to be checked.
        ShadowCocosJniInterface.clear()

        AndroidJniInterface.downloadModules("figures")

        // These calls are read without waiting, so a pack already on disk must be reported before
        // downloadModules returns.
        assertEquals(listOf(listOf("figures")), calls("nativeDynamicModulesDownloaded"))
        assertTrue(calls("nativeDynamicModulesDownloadStatus").isEmpty())
        assertTrue(calls("nativeMountResFolder").contains(listOf("${File(activity.filesDir, "figures").path}/")))
    }

    @Test
    fun playPackFailsAsUnavailable() {
        AndroidJniInterface.downloadModules("base")

        val failed = AppRun.waitForNative("nativeDynamicModulesFailed")
        // The failure carries the pack name, an error code and a category.
        assertEquals(listOf("base", "ODR_UNAVAILABLE", "Other"), failed.args)
    }
}
