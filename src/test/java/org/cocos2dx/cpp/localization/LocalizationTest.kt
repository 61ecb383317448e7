/*
 * Exercises the localization update end to end. AndroidJniInterface.updateLocalizations and
 * LocalizationUtils.updateLocalizations fetch a CSV, write it as Localization/LocalizableCache.xml
 * under filesDir and report a message; the tests wait for that message with AppRun.waitFor. The
 * written XML is read with XPath as one element per text key, holding one child per language code.
 * Other tests read notification texts by language, and the countries XML that the app stores in
 * shared preferences at start.
 */
package org.cocos2dx.cpp.localization

import android.content.Context
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathFactory
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.utils.LocalizationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The texts native code reads from the content host's CSV, and the countries config AppActivity loads at its start. */
@RunWith(RobolectricTestRunner::class)
class LocalizationTest {
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        activity = AppRun.start()
    }

    @Test
    fun updateLocalizationsWritesTheDownloadedTextsIntoTheMountedFolder() {
        AndroidJniInterface.updateLocalizations()

        // The JNI entry reports its result as an alert dialog, so the test polls for the latest
        // one.
        val dialog = AppRun.waitFor("localization dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Localization updated", shadowOf(dialog).message)
        val texts = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(File(activity.filesDir, "Localization/LocalizableCache.xml"))
        val xpath = XPathFactory.newInstance().newXPath()
        // The string attribute holds the text itself, and the ampersand must come back intact
        // after XML escaping.
        assertEquals("Clay & Friends", xpath.evaluate("/LocalizableString/SHOP_TITLE/EN/@string", texts))
        assertEquals("Deine Knete wartet", xpath.evaluate("/LocalizableString/NOTIFICATION_GET_SUBSCRIPTION_TITLE/DE/@string", texts))
    }

    /**
     * Runs one update for the given CSV name and blocks until the callback sets the message;
     * waitFor returns that non-null value.
     */
    private fun update(csv: String): String {
        var message: String? = null
        LocalizationUtils.updateLocalizations(activity.filesDir.absolutePath, "https://content.example/dev/$csv") { message = it }
        return AppRun.waitFor("localization message") { message }
    }

    @Test
    fun aFaultyCsvReportsItsErrorAndKeepsTheLastTexts() {
        assertEquals("Localization updated", update("localizable.csv"))
        // The cache left by the good update is the baseline that the faulty updates must not
        // change.
        val texts = File(activity.filesDir, "Localization/LocalizableCache.xml").readText()

        // A row with one column too many is rejected with a message that starts with CSV format
        // error.
        assertTrue(update("localizable-extra-column.csv").startsWith("CSV format error"))
        // For the broken-XML CSV only the failure is asserted, not its wording.
        assertNotEquals("Localization updated", update("localizable-broken-xml.csv"))
        assertEquals(texts, File(activity.filesDir, "Localization/LocalizableCache.xml").readText())
    }

    @Test
    fun notificationTextsComeInTheAppLanguageOrNotAtAll() {
        assertEquals(Pair("Your clay is waiting", "Come back and play"), LocalizationUtils.getNotificationLocalization("PUSH_TITLE", "PUSH_BODY", "en"))
        // With no German texts for these keys the lookup returns null; it does not fall back to
        // English.
        assertNull(LocalizationUtils.getNotificationLocalization("PUSH_TITLE", "PUSH_BODY", "de"))
    }

    @Test
    fun startStoresTheCountriesConfigForNativeCode() {
        val prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)

        // The config is stored some time after start, so the test polls until the key is present.
        val stored = AppRun.waitFor("countries config") { prefs.getString("COUNTRIES_XML_UDK", null) }

        // The stored text must equal the file served from the test resources, character for
        // character.
        val served = javaClass.classLoader!!.getResource("standin/files/link.vendor.example/dev/Countries/2/Countries.xml")!!.readText()
        assertEquals(served, stored)
    }
}
