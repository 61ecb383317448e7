/*
 * Opens links in DeepLinkActivity in two ways. Some are resolved through the manifest as a tapped
 * https link would be; others are started directly with a data URI, as the notification links are.
 * Each test then reads the keys the activity wrote to Cocos2dxPrefsFile and the native calls
 * ShadowCocosJniInterface recorded. Most link forms end in nativeRestartApplication with
 * AppActivity started and the link screen finishing. The region link instead changes the region
 * with no restart, and an unknown form writes none of the hand-off keys.
 */
package org.cocos2dx.cpp.deeplink

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.activity.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links opened while the game runs: each form leaves its hand-off in the prefs native code reads,
 * then the game is restarted and brought to the front.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    /**
     * The same preferences file that native code reads the hand-offs from.
     */
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        AppRun.start()
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
    }

    /** Opens [link] as Android delivers a tapped https link: through DeepLinkActivity's intent filter. */
    private fun open(link: String): DeepLinkActivity {
        // Adds the browsable category so the lookup matches intent filters declared for links
        // opened from a browser.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Asks the package manager which activity handles the link; the !! fails the test if no
        // activity does.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, target.name)
        // Makes the intent explicit with the resolved component so that buildActivity starts
        // exactly that activity.
        return start(view.setClassName(target.packageName, target.name))
    }

    /**
     * setup() runs the activity through create, start and resume, so the intent is handled before
     * the activity is returned.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()

    /** The game was told to restart and AppActivity is brought to the front in place of the link screen. */
    private fun assertGameRestarted(deepLink: DeepLinkActivity) {
        assertTrue(ShadowCocosJniInterface.calls.any { it.name == "nativeRestartApplication" })
        // nextStartedActivity takes the most recent intent that the link screen started.
        assertEquals(AppActivity::class.java.name, shadowOf(deepLink).nextStartedActivity.component!!.className)
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun appCodeLinkHandsTheCodeOn() {
        assertGameRestarted(open("https://go.studio.example/app/?code=AB12CD34EF56"))

        // The code query parameter is stored under DEEP_LINK_UNLOCK_CODE.
        assertEquals("AB12CD34EF56", prefs.getString("DEEP_LINK_UNLOCK_CODE", null))
    }

    @Test
    fun regionLinkChangesTheRegionOfTheRunningGame() {
        val deepLink = open("https://go.studio.example/app/?region=gb")

        // Exactly one region change is sent, carrying the region from the query.
        assertEquals(listOf("gb"), ShadowCocosJniInterface.calls.single { it.name == "nativeForceChangeRegion" }.args)
        assertFalse(ShadowCocosJniInterface.calls.any { it.name == "nativeRestartApplication" })
        assertEquals(AppActivity::class.java.name, shadowOf(deepLink).nextStartedActivity.component!!.className)
    }

    @Test
    fun itemLinkOpensTheItem() {
        assertGameRestarted(open("https://go.studio.example/app/?item=a231"))

        // The item query parameter is stored, along with a flag saying the app was opened from a
        // link.
        assertEquals("a231", prefs.getString("DEEP_LINK_ITEM_UDK", null))
        assertTrue(prefs.getBoolean("APP_OPENED_FROM_DEEP_LINK", false))
    }

    @Test
    fun contentLinkOpensTheSetAndCharacter() {
        assertGameRestarted(open("https://go.studio.example/app/22/candy"))

        // The first path segment after app becomes the set, the second becomes the character, and
        // the whole link is kept for logging.
        assertEquals("22", prefs.getString("DEEP_LINK_SET_ODR", null))
        assertEquals("candy", prefs.getString("DEEP_LINK_CHARACTER_ODR", null))
        assertEquals("https://go.studio.example/app/22/candy", prefs.getString("PENDING_REDIRECT_LOG", null))
    }

    @Test
    fun surpriseLinkAddsItsPackAndItem() {
        assertGameRestarted(open("https://go.studio.example/app/ua/lp/surprise/candle"))

        // The lower-case pack segment is stored in upper case.
        assertEquals("UA", prefs.getString("DEEP_LINK_ADDITIONAL_ODRS", null))
        // The surprise name picks the item id: candle gives a220.
        assertEquals("a220", prefs.getString("DEEP_LINK_ITEM_UDK", null))

        // A second link overwrites the stored item id; Santa gives a231.
        open("https://go.studio.example/app/ua/lp/surprise/Santa")
        assertEquals("a231", prefs.getString("DEEP_LINK_ITEM_UDK", null))
    }

    @Test
    fun familyInviteLinkKeepsTheInvite() {
        assertGameRestarted(open("https://go.studio.example/family/invite/cg-42"))

        // The whole invite link is stored, not just its last segment.
        assertEquals("https://go.studio.example/family/invite/cg-42", prefs.getString("CLAYGROUND_INVITE", null))
    }

    @Test
    fun userActionLinkHandsOnModeAndCode() {
        assertGameRestarted(open("https://go.studio.example/user-action?mode=verifyEmail&oobCode=oob-1"))

        // Both values come from query parameters.
        assertEquals("verifyEmail", prefs.getString("USER_ACTION_MODE", null))
        assertEquals("oob-1", prefs.getString("USER_ACTION_OOB_CODE", null))
    }

    @Test
    fun authActionLinkTakesTheCodeFromItsPath() {
        assertGameRestarted(open("https://go.studio.example/auth-action/oob-2?mode=resetPassword"))

        // Here the code is taken from the path segment after auth-action, while the mode still
        // comes from the query.
        assertEquals("resetPassword", prefs.getString("USER_ACTION_MODE", null))
        assertEquals("oob-2", prefs.getString("USER_ACTION_OOB_CODE", null))
    }

    @Test
    fun colorboxLinkStartsTheColorboxFlow() {
        assertGameRestarted(open("https://go.studio.example/colorbox?code=CB12CD34EF56"))

        // The colorbox path sets the flow key and stores the code as an ordinary unlock code.
        assertEquals("colorbox", prefs.getString("DEEP_LINK_UNLOCK_FLOW", null))
        assertEquals("CB12CD34EF56", prefs.getString("DEEP_LINK_UNLOCK_CODE", null))
    }

    @Test
    fun adventCalendarLinkUnlocksTheCalendar() {
        assertGameRestarted(open("https://go.studio.example/advent-calendar/black-cat"))

        // The calendar link writes a boolean all25 flag, an item id and a set id.
        assertTrue(prefs.getBoolean("all25", false))
        assertEquals("a250", prefs.getString("DEEP_LINK_ITEM_UDK", null))
        assertEquals("all25.0", prefs.getString("UNLOCK_SET_ID", null))
    }

    @Test
    fun localNotificationLinkOpensTheSubscription() {
        // Started directly rather than through the manifest lookup, the way a notification opens a
        // link.
        assertGameRestarted(start(Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
            .setData(Uri.parse("https://go.app.example/notification/10"))))

        // This notification link is handed on as a subscription redirect.
        assertEquals("subscription", prefs.getString("APP_REDIRECT_TYPE", null))
    }

    @Test
    fun remoteNotificationLinkOpensItsSet() {
        assertGameRestarted(start(Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
            .setData(Uri.parse("https://deeplink.example/notification/remote/set/a22"))))

        // The last path segment of a remote set link becomes the item id.
        assertEquals("a22", prefs.getString("DEEP_LINK_ITEM_UDK", null))
    }

    @Test
    fun remoteNotificationLinkWithoutItsPartsRestartsTheGameOnce() {
        // Both links lack the segment that would name a target. Clearing before each one makes the
        // count apply to that link alone, and each must restart exactly once.
        for (type in listOf("redirect", "set")) {
            ShadowCocosJniInterface.clear()
            assertGameRestarted(start(Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
                .setData(Uri.parse("https://deeplink.example/notification/remote/$type"))))
            assertEquals(1, ShadowCocosJniInterface.calls.count { it.name == "nativeRestartApplication" })
        }
    }

    @Test
    fun linkOfNoKnownFormOnlyRestartsTheGame() {
        assertGameRestarted(open("https://go.studio.example/shop/clay"))

        // None of these hand-off keys is written for a path of unknown form.
        val handOffs = listOf("DEEP_LINK_UNLOCK_CODE", "DEEP_LINK_UNLOCK_FLOW", "DEEP_LINK_ITEM_UDK", "DEEP_LINK_SET_ODR",
            "APP_OPENED_FROM_DEEP_LINK", "APP_REDIRECT_TYPE", "CLAYGROUND_INVITE", "USER_ACTION_MODE", "FORCE_APP_REGION")
        assertEquals(emptyList<String>(), handOffs.filter { prefs.contains(it) })
    }
}
