/*
 * Pins the default time zone, the locale and the build model and release before starting the app.
 * It then compares AndroidJniInterface's device getters and date helpers with fixed expected
 * strings. The zone and locale are JVM-wide, so tearDown puts back the values captured when the
 * test instance was created; otherwise they would leak into later tests.
 */
package org.cocos2dx.cpp.device

import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.activity.AppActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** What native code reads of the device (ids, versions, country, screen) and the dates it has formatted, on a phone in Berlin. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /**
     * Captured at construction, before setUp changes the default, so tearDown restores the earlier
     * value.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        Locale.setDefault(Locale.US)
        ShadowBuild.setModel("Pixel 9")
        ShadowBuild.setVersionRelease("15")
        // The app starts only after the defaults and build values are set, so anything it reads at
        // start sees them.
        activity = AppRun.start()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun gettersReportTheDevice() {
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")

        assertEquals("test-device", AndroidJniInterface.getDeviceId())
        assertEquals("Pixel 9", AndroidJniInterface.getDeviceModel())
        assertEquals("15", AndroidJniInterface.getAndroidVersion())
        assertEquals("34779", AndroidJniInterface.getAppVersion())
        // Changing longVersionCode in the package info and reading again shows that getAppVersion
        // reads the value on each call rather than keeping the first one.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).longVersionCode = 34780
        assertEquals("34780", AndroidJniInterface.getAppVersion())
        // The SIM country "de" comes back upper-cased.
        assertEquals("DE", AndroidJniInterface.getCountryCode())
        assertEquals(0, AndroidJniInterface.getScreenOffsetLeft())
        assertEquals(0, AndroidJniInterface.getScreenOffsetRight())
    }

    @Test
    fun countryCodeWithoutSimComesFromTheTimeZone() {
        // No SIM country is set here, so the code falls back to the Berlin zone from setUp and
        // yields DE.
        assertEquals("DE", AndroidJniInterface.getCountryCode())
    }

    @Test
    fun dateHelpersFormatUtcDatesForTheLocalZone() {
        val format = "yyyy-MM-dd HH:mm:ss"

        // 23:30 UTC on 24 December is 00:30 on the 25th in Berlin (UTC+1 in winter), so the date
        // moves to the next day. The output uses the requested German locale, not the US default.
        assertEquals("25. Dezember 2024", AndroidJniInterface.formatUTCDate("2024-12-24 23:30:00", format, "de_DE", "LONG", true))
        assertEquals("00:30", AndroidJniInterface.formatUTCTime("2024-12-24 23:30:00", format, "de_DE", "SHORT"))
        assertArrayEquals(intArrayOf(25, 12, 2024), AndroidJniInterface.getDateComponents("2024-12-24 23:30:00", format))
        // This converts the other way: 18:30 Berlin time with the last flag set comes out as
        // 17:30.
        assertEquals("2024-12-24 17:30", AndroidJniInterface.getDateString(2024, 12, 24, 18, 30, 0, "yyyy-MM-dd HH:mm", true))
        // The order is taken from the US short date pattern, which puts the month first.
        assertEquals("m,d,y", AndroidJniInterface.getDateComponentsOrder("en_US", "SHORT"))
        // Only the shape is checked, because the current date changes from run to run.
        assertTrue(Regex("\\d{4}-\\d{2}-\\d{2}").matches(AndroidJniInterface.getUTCDateStringNow("yyyy-MM-dd")))
    }
}
