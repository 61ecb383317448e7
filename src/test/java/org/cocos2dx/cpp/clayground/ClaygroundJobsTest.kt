/*
 * Calls each clayground job on AndroidJniInterface as native code would, then waits with
 * AppRun.waitForNative for the callback that job ends with. Membership is checked from the
 * callback's JSON and from OtherPhone.family(). start resets BackendStandIn, then starts the app,
 * then creates the other phone, so every test begins with a fresh second profile. The two helpers
 * set up a shared family in opposite directions: this phone joins the other phone's family, or the
 * other phone joins this phone's.
 */
package org.cocos2dx.cpp.clayground

import com.google.gson.JsonParser
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.OtherPhone
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clayground (family) jobs native code asks for, against the back-end stand-in and a second family phone. */
@RunWith(RobolectricTestRunner::class)
class ClaygroundJobsTest {
    /**
     * A new instance is made for every test in start.
     */
    private lateinit var otherPhone: OtherPhone

    @Before
    fun start() {
        BackendStandIn.reset()
        AppRun.start()
        otherPhone = OtherPhone()
    }

    /**
     * This phone accepts the other phone's invite. Waiting for the callback ensures the join is
     * complete before the test continues.
     */
    private fun joinOtherPhonesClayground() {
        AndroidJniInterface.acceptClaygroundInvite(otherPhone.inviteLink())
        AppRun.waitForNative("nativeClaygroundInviteAccepted")
    }

    /**
     * This phone creates the link and the other phone accepts it, so this phone's family now holds
     * both profiles.
     */
    private fun inviteOtherPhone() {
        AndroidJniInterface.getClaygroundInviteLink()
        otherPhone.accept(AppRun.waitForNative("nativeClaygroundInviteLinkLoaded").args[0] as String)
    }

    @Test
    fun fetchClayground() {
        joinOtherPhonesClayground()

        AndroidJniInterface.fetchClayground()

        val clayground = JsonParser.parseString(AppRun.waitForNative("nativeClaygroundFetched").args[0] as String).asJsonObject
        val participants = clayground["participants"].asJsonArray.map { it.asJsonObject }
        // The other phone, whose invite was accepted, is listed first and this user second. isMe
        // is true only for this user.
        assertEquals(listOf(otherPhone.profileId, AndroidJniInterface.getUserId()), participants.map { it["id"].asString })
        assertEquals(listOf(false, true), participants.map { it["isMe"].asBoolean })
    }

    @Test
    fun getClaygroundInviteLink() {
        AndroidJniInterface.getClaygroundInviteLink()

        val link = AppRun.waitForNative("nativeClaygroundInviteLinkLoaded").args[0] as String
        assertTrue(link, link.startsWith("https://go.studio.example/family/invite/"))
        otherPhone.accept(link)
        // The inviting profile comes first in the family list.
        assertEquals(listOf(AndroidJniInterface.getUserId(), otherPhone.profileId), otherPhone.family())
    }

    @Test
    fun acceptClaygroundInvite() {
        AndroidJniInterface.acceptClaygroundInvite(otherPhone.inviteLink())

        AppRun.waitForNative("nativeClaygroundInviteAccepted")
        assertEquals(listOf(otherPhone.profileId, AndroidJniInterface.getUserId()), otherPhone.family())
    }

    @Test
    fun leaveClayground() {
        joinOtherPhonesClayground()

        AndroidJniInterface.leaveClayground()

        AppRun.waitForNative("nativeClaygroundLeft")
        // After this phone leaves, only the other phone remains in its family.
        assertEquals(listOf(otherPhone.profileId), otherPhone.family())
    }

    @Test
    fun kickUserFromClayground() {
        // The family here was created from this phone's invite, which is the setup the kick job is
        // run on.
        inviteOtherPhone()

        AndroidJniInterface.kickUserFromClayground(otherPhone.profileId)

        AppRun.waitForNative("nativeUserKickedFromClayground")
        // After the kick, the other phone reports no family at all.
        assertEquals(emptyList<String>(), otherPhone.family())
    }
}
