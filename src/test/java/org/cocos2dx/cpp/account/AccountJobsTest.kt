package org.cocos2dx.cpp.account

import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.OtherPhone
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account and profile jobs native code asks for, from AndroidJniInterface to the native callback, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Every test uses this one address, which works because the back end is reset before each
     * test.
     */
    private val email = "player@mail.example"

    @Before
    fun start() = Game.start()

    private fun loginAnonymously() = Game.answer("nativeLoginComplete") { AndroidJniInterface.loginAnonymously() }

    /**
     * Waits on nativeOnErrorReceived instead of a success callback: a new account is reported
     * through the error channel with EMAIL_NOT_VERIFIED.
     */
    private fun createAccount() = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.createAccountWithEmail(email, "secret-1", "Clay") }

    private fun loginWithEmail(password: String) = Game.answer("nativeLoginComplete") { AndroidJniInterface.loginWithEmail(email, password) }

    @Test
    fun loginAnonymously_storesProfileAndToken() {
        loginAnonymously()

        assertTrue(AndroidJniInterface.isAnonymous())
        assertNotNull(AndroidJniInterface.getUserId())
        assertNotEquals("", AndroidJniInterface.getAuthToken())
        // The exact list also shows that nothing else was sent: one anonymous creation, then
        // ProfileMine.
        assertEquals(listOf("ProfileCustomCreateAnonymous", "ProfileMine"), BackendStandIn.receivedOperations())
    }

    @Test
    fun loginWithEmail() {
        // The account exists only on the back end, made by OtherPhone, so the app can reach it
        // only by logging in.
        val account = OtherPhone(email, "secret-1")

        loginWithEmail("secret-1")

        assertEquals(account.profileId, AndroidJniInterface.getUserId())
        assertTrue(AndroidJniInterface.isLoggedIn())
    }

    @Test
    fun loginWithEmail_wrongPassword_errorReachesNative() {
        OtherPhone(email, "secret-1")

        // Waits on the error callback here, because a failed login never sends
        // nativeLoginComplete.
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.loginWithEmail(email, "secret-2") }

        // Only the error code and the job name are compared; any further message argument goes
        // unchecked.
        assertEquals(listOf("BAD_USER_INPUT", "LoginWithEmail"), error.args.take(2))
        assertFalse(AndroidJniInterface.isLoggedIn())
    }

    @Test
    fun createAccountWithEmail_upgradesTheAnonymousProfile() {
        loginAnonymously()
        val anonymousId = AndroidJniInterface.getUserId()

        val error = createAccount()

        // The account is made and signed in; native code hears that its e-mail still needs verifying.
        assertEquals(listOf("EMAIL_NOT_VERIFIED", "CreateAccountWithEmail"), error.args.take(2))
        // The id is unchanged, so the anonymous profile was upgraded in place instead of replaced.
        assertEquals(anonymousId, AndroidJniInterface.getUserId())
        assertTrue(AndroidJniInterface.isLoggedIn())
    }

    @Test
    fun createAccountWithEmail_blankEmail_refusedAsBadInput() {
        // Runs with no session at all, so the blank address alone must produce BAD_USER_INPUT.
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.createAccountWithEmail("", "pw-123", "Clay") }

        assertEquals(listOf("BAD_USER_INPUT", "CreateAccountWithEmail"), error.args.take(2))
        assertFalse(AndroidJniInterface.isLoggedIn())
    }

    @Test
    fun authGetters() {
        loginAnonymously()
        createAccount()

        assertTrue(AndroidJniInterface.isLoggedIn())
        assertFalse(AndroidJniInterface.isAnonymous())
        // Still unverified, because no verification code has been applied yet.
        assertFalse(AndroidJniInterface.isEmailVerified())
        assertNotEquals("", AndroidJniInterface.getAuthToken())
        // An e-mail account made this way reports no providers, as an empty string.
        assertEquals("", AndroidJniInterface.getAuthProviders())
        assertNotNull(AndroidJniInterface.getUserId())
    }

    @Test
    fun logout_callsTheRegisteredLogoutCallback() {
        OtherPhone(email, "secret-1")
        loginWithEmail("secret-1")
        // The callback is registered after login and before logout, so the logout has a callback
        // to reach.
        AndroidJniInterface.registerLogoutCallback()

        Game.answer("nativeLogoutComplete") { AndroidJniInterface.logout() }

        assertTrue("ProfileCustomSignOut" in BackendStandIn.receivedOperations())
        // The new anonymous session arrives after nativeLogoutComplete, so the looper is idled
        // until isAnonymous turns true; takeIf maps false to null so waitFor keeps polling.
        AppRun.waitFor("an anonymous session after logout") { AndroidJniInterface.isAnonymous().takeIf { it } }
    }

    @Test
    fun createProfile() {
        loginAnonymously()

        // createProfile reports through nativeLoginComplete, the same callback as a login.
        Game.answer("nativeLoginComplete") { AndroidJniInterface.createProfile() }

        assertTrue("ProfileCreate" in BackendStandIn.receivedOperations())
    }

    @Test
    fun updateProfile() {
        loginAnonymously()

        Game.answer("nativeProfileUpdated") { AndroidJniInterface.updateProfile("Clay Kid", "2015-05-01") }

        assertTrue("ProfileCustomUpdate" in BackendStandIn.receivedOperations())
    }

    @Test
    fun checkProfileCreated() {
        loginAnonymously()

        val response = Game.answer("nativeProfileCheckedResponse") { AndroidJniInterface.checkProfileCreated() }

        // The only argument is true right after an anonymous login.
        assertEquals(listOf(true), response.args)
    }

    @Test
    fun deleteAccount() {
        OtherPhone(email, "secret-1")
        loginWithEmail("secret-1")

        Game.answer("nativeProfileDeleted") { AndroidJniInterface.deleteAccount() }

        // Logging in again with the same password shows that the account is gone: the back end
        // answers BAD_USER_INPUT.
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.loginWithEmail(email, "secret-1") }
        assertEquals(listOf("BAD_USER_INPUT", "LoginWithEmail"), error.args.take(2))
    }

    @Test
    fun sendEmailVerification() {
        loginAnonymously()
        createAccount()

        Game.answer("nativeEmailVerificationSent") { AndroidJniInterface.sendEmailVerification() }

        assertNotNull(BackendStandIn.lastEmailCode(email))
    }

    @Test
    fun applyEmailVerificationOOBCode() {
        loginAnonymously()
        createAccount()
        Game.answer("nativeEmailVerificationSent") { AndroidJniInterface.sendEmailVerification() }

        Game.answer("nativeEmailVerified") { AndroidJniInterface.applyEmailVerificationOOBCode(BackendStandIn.lastEmailCode(email)) }

        assertTrue(AndroidJniInterface.isEmailVerified())
    }

    @Test
    fun sendPasswordResetEmail() {
        OtherPhone(email, "secret-1")

        Game.answer("nativePasswordResetEmailSent") { AndroidJniInterface.sendPasswordResetEmail(email) }

        assertNotNull(BackendStandIn.lastEmailCode(email))
    }

    @Test
    fun verifyResetPasswordCode() {
        OtherPhone(email, "secret-1")
        Game.answer("nativePasswordResetEmailSent") { AndroidJniInterface.sendPasswordResetEmail(email) }
        val code = BackendStandIn.lastEmailCode(email)

        val verified = Game.answer("nativeChangePasswordCodeVerified") { AndroidJniInterface.verifyResetPasswordCode(code) }

        // The callback echoes the verified code back as its only argument.
        assertEquals(listOf(code), verified.args)
    }

    @Test
    fun changePassword() {
        OtherPhone(email, "secret-1")
        Game.answer("nativePasswordResetEmailSent") { AndroidJniInterface.sendPasswordResetEmail(email) }

        Game.answer("nativePasswordChanged") { AndroidJniInterface.changePassword(BackendStandIn.lastEmailCode(email), "secret-2") }

        // Succeeds only if the new password took effect, since loginWithEmail waits for
        // nativeLoginComplete.
        loginWithEmail("secret-2")
    }

    @Test
    fun loginWithGoogle_notSupported_errorReachesNative() {
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.loginWithGoogle() }

        // In the china flavor this provider fails at once with an empty error code and a fixed
        // message, so all three arguments are compared.
        assertEquals(listOf("", "LoginWithGoogle", "do not supported in china flavor"), error.args)
    }

    @Test
    fun loginWithWeChat_notSupported_errorReachesNative() {
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.loginWithWeChat() }

        assertEquals(listOf("", "LoginWithWeChat", "do not supported in china flavor"), error.args)
    }
}
