/*
 * Checks that a request from native code for the more-apps screen starts MoreAppsActivity with the
 * language, and that the screen lists the apps it loads. The screen's loading runs asynchronously.
 * Tapping an app must first show the parent gate.
 */
package org.cocos2dx.cpp.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdetor.hcr.R
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowRetrofitPlatform
import org.cocos2dx.cpp.dialogs.ParentControlDialog
import org.cocos2dx.cpp.moreapps.MoreAppsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** showMoreApps(lang) opens MoreAppsActivity, which lists the apps of the more-apps host (its stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2.Platform"], shadows = [ShadowRetrofitPlatform::class])
class MoreAppsTest {

    @Test
    fun listsTheHostsAppsAndGatesEachBehindParentControl() {
        // start() brings up the game's main activity, which showMoreApps launches from.
        val activity = AppRun.start()

        AndroidJniInterface.showMoreApps("DE")

        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from that intent by hand.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoreAppsActivity::class.java.name, intent.component?.className)
        assertEquals("DE", intent.getStringExtra("_lang"))
        val moreApps = Robolectric.buildActivity(MoreAppsActivity::class.java, intent).setup().get()
        val list = moreApps.findViewById<RecyclerView>(R.id.rv)
        // The list fills in asynchronously, so the test polls until a second row exists before it
        // reads the first two.
        AppRun.waitFor("the apps listed") { list.getChildAt(1) }
        assertEquals("Clay Puzzle", list.getChildAt(0).findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("Clay Garden", list.getChildAt(1).findViewById<TextView>(android.R.id.text1).text.toString())

        // Tapping an app is expected to open ParentControlDialog first, not to leave the game
        // directly.
        list.getChildAt(0).performClick()

        assertTrue(ShadowDialog.getLatestDialog() is ParentControlDialog)
    }
}
