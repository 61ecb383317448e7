/*
 * Checks the app's start through AppRun.start: the launched AppActivity must become
 * Linker.application and the start must make its resource native calls. It also checks that
 * pausing the activity releases the screen wake lock.
 */
package org.cocos2dx.cpp.activity

import androidx.test.platform.app.InstrumentationRegistry
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPowerManager

/** The program's start; also the README's start command, which prints the native calls the start makes. */
@RunWith(RobolectricTestRunner::class)
class AppActivityStartTest {

    @Test
    fun launcherStartsAppActivity() {
        val activity = AppRun.start()

        assertEquals(activity, Linker.application)
        val names = ShadowCocosJniInterface.calls.map { it.name }
        // containsAll checks only that both calls happened, not their order or count; the list of
        // names serves as the failure message.
        assertTrue(names.toString(), names.containsAll(listOf("nativeMountResFolder", "nativeGetResourcesVersion")))
    }

    @Test
    fun pausedGameLetsTheScreenSleep() {
        val activity = AppRun.start()
        // The running game holds a wake lock; after the pause, the same latest lock must be
        // released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
