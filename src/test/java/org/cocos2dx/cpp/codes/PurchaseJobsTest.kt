/*
 * Runs the subscription, billing, promo-code and trigger jobs through AndroidJniInterface after
 * Game.start. checkCanSubscribe answers true after an email login and false after an anonymous
 * one. The billing calls report that nothing is available, and they lead to no purchase callback
 * and no back-end operation. updateTriggerExecutionStatus has no callback to wait on, so its
 * effect is polled from BackendStandIn.
 */
package org.cocos2dx.cpp.codes

import com.google.gson.JsonParser
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.OtherPhone
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.account.Game
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscription and purchase jobs native code asks for; this variant's billing module sells nothing. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    @Before
    fun start() = Game.start()

    @Test
    fun checkCanSubscribe_verifiedAccount() {
        // Sets up these credentials through OtherPhone before this phone logs in with them.
        OtherPhone("player@mail.example", "secret-1")
        Game.answer("nativeLoginComplete") { AndroidJniInterface.loginWithEmail("player@mail.example", "secret-1") }

        val answer = Game.answer("nativeCanSubscribe") { AndroidJniInterface.checkCanSubscribe() }

        // The callback's only argument is the answer.
        assertEquals(listOf(true), answer.args)
    }

    @Test
    fun checkCanSubscribe_anonymousPlayerMayNot() {
        Game.answer("nativeLoginComplete") { AndroidJniInterface.loginAnonymously() }

        val answer = Game.answer("nativeCanSubscribe") { AndroidJniInterface.checkCanSubscribe() }

        assertEquals(listOf(false), answer.args)
    }

    @Test
    fun billing_nothingCanBeBought() {
        assertFalse(AndroidJniInterface.purchasesEnabled())
        assertFalse(AndroidJniInterface.productAvailable("all-content"))
        assertEquals("", AndroidJniInterface.getProductPriceById("all-content"))

        AndroidJniInterface.purchaseItem("all-content", "")
        AndroidJniInterface.restorePurchases()
        AndroidJniInterface.refundTransaction("transaction-1")

        // None of the billing calls led to a native callback starting with nativePurchase.
        assertEquals(emptyList<String>(), ShadowCocosJniInterface.calls.map { it.name }.filter { it.startsWith("nativePurchase") })
        // No billing call reached the back end.
        assertEquals(emptyList<String>(), BackendStandIn.receivedOperations())
    }

    @Test
    fun requestPromoCode() {
        val finished = Game.answer("nativePromoCodeRequestFinished") { AndroidJniInterface.requestPromoCode() }

        // The arguments are a success flag followed by two empty strings.
        assertEquals(listOf(true, "", ""), finished.args)
    }

    @Test
    fun updateTriggerExecutionStatus() {
        // Adding this event returns JSON whose first action carries the executionId that the
        // status update needs.
        val added = Game.answer("nativeAnalyticsEventsAdded") { AndroidJniInterface.addAnalyticsEvent("paywall_closed", "", "", "", "") }
        val executionId = JsonParser.parseString(added.args[0] as String).asJsonObject["actions"].asJsonArray[0].asJsonObject["executionId"].asString

        AndroidJniInterface.updateTriggerExecutionStatus(executionId, true)

        // waitFor retries until the block returns non-null, so the update may land after
        // updateTriggerExecutionStatus returns.
        AppRun.waitFor("the dismissal on the back end") { BackendStandIn.triggerExecutionStatus(executionId)?.takeIf { it == "Dismissed" } }
    }
}
