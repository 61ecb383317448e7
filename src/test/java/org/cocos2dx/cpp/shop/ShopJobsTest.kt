/*
 * Calls the two shop jobs through AndroidJniInterface and reads the answers as JSON or text from
 * the native callbacks. Each test resets BackendStandIn's state before the app starts.
 */
package org.cocos2dx.cpp.shop

import com.google.gson.JsonParser
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop jobs native code asks for: the retailers of a country and the studio's shop, from the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {

    @Before
    fun start() {
        // Reset comes first, so the app starts against fresh back-end data.
        BackendStandIn.reset()
        AppRun.start()
    }

    @Test
    fun loadCountryRetailers() {
        AndroidJniInterface.getCountryRetailers("CN")

        // The retailers arrive as a JSON string in the first argument; the test parses it as an
        // array and checks the names in order.
        val retailers = JsonParser.parseString(AppRun.waitForNative("nativeRetailersForCountryLoaded").args[0] as String).asJsonArray
        assertEquals(listOf("Toy Hall", "Clay Corner"), retailers.map { it.asJsonObject["name"].asString })
    }

    @Test
    fun loadValdeTorShopUrl() {
        AndroidJniInterface.getValdeTorShopUrl()

        // The shop address arrives as plain text in the first argument.
        assertEquals("https://studio.example/shop", AppRun.waitForNative("nativeValdeTorShopUrlLoaded").args[0])
    }
}
