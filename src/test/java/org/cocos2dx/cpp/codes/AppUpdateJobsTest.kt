/*
 * Runs the app-update jobs through AndroidJniInterface after Game.start. Two tests expect
 * checkAppUpdateStatus to end in nativeAppUpdateAvailable: one with a newer release published for
 * a region, one with the installed version name changed. One test checks the view intent that
 * updateApp starts.
 */
package org.cocos2dx.cpp.codes

import android.content.Intent
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.account.Game
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app-update jobs: the back end's supported-version rule, and the update page. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobsTest {

    @Before
    fun start() = Game.start()

    @Test
    fun checkAppUpdateStatus_newerReleaseOut() {
        // Publishes a release for the "china" region that is newer than the version the check
        // compares it with.
        BackendStandIn.publishVersion("china", "2.16.0")

        Game.answer("nativeAppUpdateAvailable") { AndroidJniInterface.checkAppUpdateStatus() }
    }

    @Test
    fun checkAppUpdateStatus_asksAboutTheInstalledVersion() {
        val app = RuntimeEnvironment.getApplication()
        // Rewrites the installed package's versionName, so the check works from this name and its
        // suffix.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.14.0.30000-cn"

        Game.answer("nativeAppUpdateAvailable") { AndroidJniInterface.checkAppUpdateStatus() }
    }

    @Test
    fun updateApp_opensTheUpdatePage() {
        AndroidJniInterface.updateApp()

        // Takes the intent that updateApp started from the shadow application.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://games-studio.example/app", intent.dataString)
    }
}
