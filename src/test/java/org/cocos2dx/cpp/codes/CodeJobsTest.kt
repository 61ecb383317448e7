/*
 * Each test calls one AndroidJniInterface job inside Game.answer, which waits for the named native
 * callback and returns it. The test then reads the callback's arguments or JSON, and the
 * nativeUnlockProduct calls that ShadowCocosJniInterface recorded. Tests that expect success set
 * BackendStandIn.acceptPurchases first; without it, codes are refused. A test that needs an
 * earlier unlock makes that unlock itself, so no test depends on another having run.
 */
package org.cocos2dx.cpp.codes

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.account.Game
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The code and unlock jobs native code asks for, from AndroidJniInterface to the native callback. The back-end
 * stand-in refuses codes unless a test accepts purchase checks, and knows the codes of its backend-data.json.
 */
@RunWith(RobolectricTestRunner::class)
class CodeJobsTest {
    /**
     * A code that activateFullContent accepts and that unlocks all-content.
     */
    private val code = "ABCD1234EFGH"
    /**
     * A code that activateElementByCode accepts but activateFullContent refuses.
     */
    private val elementCode = "ELEM1234EFGH"
    /**
     * A code that activateSubscriptionByCode activates as a subscription.
     */
    private val subscriptionCode = "SUBS1234EFGH"

    @Before
    fun start() = Game.start()

    /**
     * Parses the callback's first argument as a JSON object.
     */
    private fun json(call: ShadowCocosJniInterface.Call): JsonObject = JsonParser.parseString(call.args[0] as String).asJsonObject

    /**
     * The first argument of each nativeUnlockProduct call, in the order the calls were made.
     */
    private fun unlockedProducts() = ShadowCocosJniInterface.calls.filter { it.name == "nativeUnlockProduct" }.map { it.args[0] }

    /**
     * Redeems code without activating it and returns the unlock's JSON.
     */
    private fun redeemCode() = json(Game.answer("nativeCodeRedeemedWithoutActivation") { AndroidJniInterface.redeemCodeWithoutActivation(code) })

    @Test
    fun activateAllContent() {
        BackendStandIn.acceptPurchases = true

        val unlock = json(Game.answer("nativeElementsActivated") { AndroidJniInterface.activateFullContent(code) })

        // udks is compared as JSON array text, not as a Kotlin list.
        assertEquals("[\"all-content\"]", unlock["udks"].toString())
        assertEquals(listOf("all-content"), unlockedProducts())
    }

    @Test
    fun activateAllContent_codeWorksOnce_unknownOrBlankRefused() {
        BackendStandIn.acceptPurchases = true
        Game.answer("nativeElementsActivated") { AndroidJniInterface.activateFullContent(code) }

        // Reusing an already activated code gives UNLOCK_ACTIVATED_BY_YOU. An unknown code and the
        // empty string both give NOT_FOUND.
        for (refused in listOf(code, "NO-SUCH-CODE-000", "")) {
            val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.activateFullContent(refused) }
            assertEquals(if (refused == code) "UNLOCK_ACTIVATED_BY_YOU" else "NOT_FOUND", error.args[0])
        }
        // None of the refused attempts unlocks anything; only the first activation's product is
        // present.
        assertEquals(listOf("all-content"), unlockedProducts())
    }

    @Test
    fun activateAllContent_elementCodeNeedsItsElement() {
        BackendStandIn.acceptPurchases = true

        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.activateFullContent(elementCode) }

        // The first error argument is the error code and the second is the operation name.
        assertEquals(listOf("BAD_USER_INPUT", "ActivateElement"), error.args.take(2))
        assertEquals(emptyList<Any>(), unlockedProducts())
    }

    @Test
    fun activateAllContent_refused_errorAndTemporaryUnlockOffer() {
        // acceptPurchases is left false, so the back end refuses the code.
        val error = Game.answer("nativeOnErrorReceived") { AndroidJniInterface.activateFullContent(code) }

        assertEquals(listOf("NOT_FOUND", "ActivateElement"), error.args.take(2))
        // Besides the error, the refusal also leads to nativeTempUnlockCanBeUsed.
        AppRun.waitForNative("nativeTempUnlockCanBeUsed")
        assertEquals(emptyList<Any>(), unlockedProducts())
    }

    @Test
    fun activateElementByCode() {
        BackendStandIn.acceptPurchases = true

        val unlock = json(Game.answer("nativeElementsActivated") { AndroidJniInterface.activateElementByCode(elementCode, 3, "figure_cow") })

        assertEquals(elementCode, unlock["code"].asString)
        // With 3 passed, the unlocked products are all3.0 and then the given element, in that
        // order.
        assertEquals(listOf("all3.0", "figure_cow"), unlockedProducts())
    }

    @Test
    fun unlockTemporary() {
        BackendStandIn.acceptPurchases = true

        val used = Game.answer("nativeTempUnlockUsed") { AndroidJniInterface.unlockTemporary(code, "set_farm") }

        // The used-callback's argument is a feedback link.
        assertTrue(used.args[0] as String, (used.args[0] as String).startsWith("https://go.backend.example/feedback/"))
        // Exactly one product is unlocked, and it carries a non-empty second argument.
        val unlocked = ShadowCocosJniInterface.calls.single { it.name == "nativeUnlockProduct" }
        assertEquals("set_farm", unlocked.args[0])
        assertTrue((unlocked.args[1] as String).isNotEmpty())
    }

    @Test
    fun getMyCodeUnlocks() {
        BackendStandIn.acceptPurchases = true
        Game.answer("nativeElementsActivated") { AndroidJniInterface.activateFullContent(code) }

        val unlocks = Game.answer("nativeOnMyCodeUnlocksReceived") { AndroidJniInterface.getMyCodeUnlocks() }

        val list = JsonParser.parseString(unlocks.args[0] as String).asJsonArray.map { it.asJsonObject }
        // The list holds only the code activated above.
        assertEquals(listOf(code), list.map { it["code"].asString })
    }

    @Test
    fun redeemCodeWithoutActivation() {
        BackendStandIn.acceptPurchases = true

        val unlock = redeemCode()

        // A redeemed but not activated unlock is marked dormant and unlocks no product.
        assertTrue(unlock["dormant"].asBoolean)
        assertEquals(emptyList<Any>(), unlockedProducts())
    }

    @Test
    fun activateAccountUnlock() {
        BackendStandIn.acceptPurchases = true
        // The dormant unlock's id is what activateAccountUnlock takes.
        val unlockId = redeemCode()["id"].asString

        val unlock = json(Game.answer("nativeAccountUnlockActivated") { AndroidJniInterface.activateAccountUnlock(unlockId) })

        // Activation clears the dormant flag and unlocks the product.
        assertFalse(unlock["dormant"].asBoolean)
        assertEquals(listOf("all-content"), unlockedProducts())
    }

    @Test
    fun activateSubscriptionByCode() {
        BackendStandIn.acceptPurchases = true

        val unlock = json(Game.answer("nativeCodeSubscriptionActivated") { AndroidJniInterface.activateSubscriptionByCode(subscriptionCode) })

        assertEquals("Subscription", unlock["type"].asString)
        // The subscription code grants 30 days.
        assertEquals(30, unlock["daysUnlocked"].asInt)
    }

    @Test
    fun activateSubscriptionByCode_codeOfAnotherKindIsActivatedAsAnElementCode() {
        BackendStandIn.acceptPurchases = true

        Game.answer("nativeElementsActivated") { AndroidJniInterface.activateSubscriptionByCode(code) }

        // The subscription attempt is followed by UnlockByCode. The job ends in
        // nativeElementsActivated without any error callback.
        assertEquals(listOf("SubscriptionByCodeAdd", "UnlockByCode"), BackendStandIn.receivedOperations().takeLast(2))
        assertTrue(ShadowCocosJniInterface.calls.none { it.name == "nativeOnErrorReceived" })
        assertEquals(listOf("all-content"), unlockedProducts())
    }
}
