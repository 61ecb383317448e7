/*
 * Turns date strings written in a fixed input pattern into locale-specific display text, and
 * builds date strings from separate components. Input is always parsed with Locale.US and read as
 * UTC. Output uses a caller-chosen locale and either UTC or the device time zone. formatDate and
 * formatTime use java.time formatters on API 26 and later and SimpleDateFormat/DateFormat below
 * it. Both map the style names "FULL", "LONG", "MEDIUM" and "SHORT", and throw for any other name.
 * A parse failure gives an empty string, or zeros from getDateComponents.
 */
package org.cocos2dx.cpp.utils

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateFormatterHelper {

    companion object {

        /**
         * Parses the string as a UTC time and returns [day, month, year] as read by a Calendar in
         * the device's default zone, so the local day can differ from the UTC day. For example,
         * 23:30 UTC in a UTC+2 zone reads as the next day. Any exception, or a null parse, gives
         * [0, 0, 0].
         */
        fun getDateComponents(utcDateString: String, format: String): IntArray {
            try {
                // Create a DateFormat object.
                val dateFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

                val utcDate = dateFormat.parse(utcDateString) ?: return intArrayOf(0, 0, 0)

                // Change this dateFormat time zone to local time zone.
                dateFormat.timeZone = TimeZone.getDefault()

                // Assign to a date string part to date components array.
                return IntArray(3).apply {
                    Calendar.getInstance().apply { time = utcDate }.also {
                        // Day(date), month(and add 1), year.
                        this[0] = it[Calendar.DATE]
                        // Calendar.MONTH is zero-based, so January (0) is returned as 1.
                        this[1] = it[Calendar.MONTH] + 1
                        this[2] = it[Calendar.YEAR]
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return intArrayOf(0, 0, 0)
        }

        /**
         * The components are taken as device-local time, and month is one-based. With offsetUTC
         * the same instant is printed in UTC, so 10:00 local in a UTC+2 zone prints as 08:00.
         * Out-of-range values roll over because Calendar is lenient by default.
         */
        fun getDateString(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
            second: Int,
            pattern: String,
            offsetUTC: Boolean
        ): String =
            Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).apply {
                // set all date components ([java.util.Calendar.MONTH] is a zero-based index).
                set(year, month - 1, day, hour, minute, second)
                set(Calendar.MILLISECOND, 0)
            }.let {
                // Locale.US keeps digits and month names the same whatever the device locale.
                SimpleDateFormat(
                    pattern,
                    Locale.US
                ).apply {
                    if (offsetUTC) {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                }.format(it.time)
            }

        /**
         * Calendar.getInstance holds the current instant. The formatter's UTC zone decides which
         * fields are printed.
         */
        fun getUTCDateStringNow(pattern: String): String =
            Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault()).let {
                SimpleDateFormat(
                    pattern,
                    Locale.US
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(it.time)
            }

        /**
         * Returns "y", "m" and "d" in the order they first appear in the locale's date pattern for
         * the given style, reversed for RTL locales. For example, "MMMM d, y" has M at 0, d at 5
         * and y at 8, giving [m, d, y]. Letters missing from the pattern are left out, and an
         * unknown style name throws.
         */
        fun getDateComponentsOrder(localeId: String, formatStyle: String = "LONG"): List<String> =
            getLocale(localeId).let { locale ->
                (DateFormat.getDateInstance(
                    dateFormatFromString(formatStyle), locale
                ) as SimpleDateFormat).toPattern().let { pattern ->

                    // Extract the order of 'Y', 'M', 'D' characters.
                    mutableListOf<Pair<String, Int>>().apply {
                        pattern.indexOf('y').takeIf { it != -1 }?.let { add("y" to it) }

                        // The pattern letter is upper-case 'M', but the returned key is lower-case
                        // "m".
                        pattern.indexOf('M').takeIf { it != -1 }?.let { add("m" to it) }

                        pattern.indexOf('d').takeIf { it != -1 }?.let { add("d" to it) }
                    }

                    // Sort by indexes and get an array of items order 'Y', 'M', 'D'.
                }.sortedBy {
                    it.second
                }.map {
                    it.first

                    // Reverse for RTL locales.
                }.let {
                    // In an RTL layout the visual order is the reverse of the pattern order.
                    if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                        it.reversed()
                    } else {
                        it
                    }
                }
            }

        /**
         * Parses dateString with fromFormat as UTC and prints only its date part in the given
         * locale and style. With applyTimezone the instant is shown in the device zone, otherwise
         * in UTC, so the printed day matches the input.
         */
        fun formatDate(
            dateString: String,
            fromFormat: String,
            localeString: String,
            formatStyle: String = "LONG",
            applyTimezone: Boolean
        ): String = getLocale(localeString).let { locale ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getLocalizedFormattedDateAPI26(
                    dateString, fromFormat, locale,
                    formatStyleFromString(formatStyle), applyTimezone
                )
            } else {
                getLocalizedFormattedDate(
                    dateString, fromFormat, locale, dateFormatFromString(formatStyle),
                    applyTimezone
                )
            }
        }

        /**
         * Prints only the time part. Both branches show it in the device zone: the API 26 path
         * converts explicitly, and DateFormat uses the default zone.
         */
        fun formatTime(
            dateString: String,
            fromFormat: String,
            localeString: String,
            formatStyle: String = "LONG"
        ): String = getLocale(localeString).let { locale ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getLocalizedFormattedTimeAPI26(
                    dateString, fromFormat, locale, formatStyleFromString(formatStyle)
                )
            } else {
                getLocalizedFormattedTime(
                    dateString, fromFormat, locale, dateFormatFromString(formatStyle)
                )
            }
        }

        /**
         * The parsed Date is an instant. DateFormat starts in the device zone, so applyTimezone
         * true shows the local date, and false forces UTC.
         */
        fun getLocalizedFormattedDate(
            dateString: String, fromFormat: String, locale: Locale, dateFormat: Int,
            applyTimezone: Boolean
        ): String = SimpleDateFormat(
            fromFormat,  // The time zone & locale are for original date so format always as 'en_US' & 'UTC'.
            Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.run {
            try {
                // Only ParseException is turned into an empty result.
                parse(dateString)
            } catch (e: ParseException) {
                null
            }
        }?.let {
            DateFormat.getDateInstance(dateFormat, locale).apply {
                if (!applyTimezone) {
                    // The time zone is for original date so format always as 'UTC'.
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }.format(it)
        } ?: ""

        /**
         * LocalDateTime.parse needs date and time fields in the pattern, so a date-only fromFormat
         * throws. That exception is a RuntimeException and gives "".
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun getLocalizedFormattedDateAPI26(
            dateString: String, fromFormat: String, locale: Locale, formatStyle: FormatStyle,
            applyTimezone: Boolean
        ): String = DateTimeFormatter.ofPattern(
            fromFormat,  // The time zone & locale are for original date so format always as 'en_US' & 'UTC'.
            Locale.US
        ).run {
            try {
                LocalDateTime.parse(dateString, this)
            } catch (e: RuntimeException) {
                null
            }?.run {
                // The time zone is for original date so format always as 'UTC'.
                atZone(ZoneId.of("UTC")).let {
                    // withZoneSameInstant keeps the instant and changes the wall-clock fields to
                    // the device zone.
                    if (applyTimezone) {
                        it.withZoneSameInstant(ZoneId.systemDefault())
                    } else {
                        it
                    }
                }
            }?.let {
                // ofLocalizedDate prints only the date fields of the zoned value.
                DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(locale).format(it)
            }
        } ?: ""

        /**
         * "en_US" becomes Locale("en", "US") and "en" becomes Locale("en"). With three or more
         * parts, such as "sr_Latn_RS", only the first part is used.
         */
        fun getLocale(localeId: String): Locale =
            localeId.split("_").let {
                if (it.size == 2) Locale(it[0], it[1]) else Locale(it[0])
            }

        /**
         * Unknown names throw, and formatDate and formatTime pass this on to their callers.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private fun formatStyleFromString(formatStyle: String): FormatStyle =
            when (formatStyle) {
                "FULL" -> FormatStyle.FULL
                "LONG" -> FormatStyle.LONG
                "MEDIUM" -> FormatStyle.MEDIUM
                "SHORT" -> FormatStyle.SHORT
                else -> throw Exception("Invalid format style")
            }

        private fun dateFormatFromString(dateFormat: String): Int =
            when (dateFormat) {
                "FULL" -> DateFormat.FULL
                "LONG" -> DateFormat.LONG
                "MEDIUM" -> DateFormat.MEDIUM
                "SHORT" -> DateFormat.SHORT
                else -> throw Exception("Invalid date format")
            }


        fun getLocalizedFormattedTime(
            dateString: String, fromFormat: String, locale: Locale, dateFormat: Int
        ): String = SimpleDateFormat(
            fromFormat,  // The time zone & locale are for original date so format always as 'en_US' & 'UTC'.
            Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.run {
            try {
                parse(dateString)
            } catch (e: ParseException) {
                null
            }
        }?.let {
            // No zone is set here, so the time is shown in the device's default zone.
            DateFormat.getTimeInstance(dateFormat, locale).format(it)
        } ?: ""

        /**
         * Unlike the date variant, this always converts from UTC to the device zone.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun getLocalizedFormattedTimeAPI26(
            dateString: String,
            fromFormat: String,
            locale: Locale,
            formatStyle: FormatStyle
        ): String = DateTimeFormatter.ofPattern(
            fromFormat,  // The time zone & locale are for original date so format always as 'en_US' & 'UTC'.
            Locale.US
        ).run {
            try {
                LocalDateTime.parse(dateString, this)
            } catch (e: RuntimeException) {
                null
            }?.run {
                // The parsed date is in 'UTC'; show it in the local time zone.
                atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())
            }?.let {
                DateTimeFormatter.ofLocalizedTime(formatStyle).withLocale(locale).format(it)
            }
        } ?: ""
    }
}
