/*
 * Turns an incoming deep-link URI into values stored through SharedPreferencesHelper, then hands
 * control back to the game, either by restarting the running game or by starting AppActivity in a
 * new task. onCreate reads the query parameters and classifies the path by substring, then a
 * single when block picks exactly one handler in a fixed priority order. Nearly every handler ends
 * in closeActivityAndLaunchMain. The preference writes must happen before that call, because the
 * non-running branch of that call exits the process right after starting the new task.
 */
package org.cocos2dx.cpp.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat

import com.valdetor.hcr.R

import java.util.Locale
import java.util.TimeZone

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.analytics.AnalyticsModule
import org.cocos2dx.cpp.notifications.InAppRedirectType
import org.cocos2dx.cpp.notifications.LocalNotificationType
import org.cocos2dx.cpp.notifications.RemoteNotificationType
import org.cocos2dx.cpp.utils.CountryUtils
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class DeepLinkActivity : AppCompatActivity() {
    private val TAG = "DeepLinkActivity"

    private var lang: String? = null
    /**
     * Keys are set IDs and values are surprise-character names, matched case-insensitively. Every
     * name here also needs an entry in getSurpriseCharacterUDK, or a recognised name is given an
     * empty UDK.
     */
    private val setIDToDeepLinkSurpriseCharacterName = mapOf(
        "22" to listOf(
            "Candle", "Candy", "Gingerman", "Elf", "Pbwinter", "Surprise",
        ),
        "23" to listOf(
            "Snowman", "Santa", "Deerwinter", "Merry", "Nytree", "Penguinwinter",
        ),
    )
    private var cachedLang: String? = null
    private var cachedTranslations: Map<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        lang = getCountryCode()

        // With no data URI there is nothing to route, so the activity finishes without launching
        // the game.
        val uri: Uri? = intent?.data
        if (uri != null) {
            var region: String? = null
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // mailto:, so each read is wrapped and a failure just leaves the value null.
            try {
                region = uri.getQueryParameter("region")
            } catch (e: Exception) {
                Log.d("Deep link: ", "can`t find parameter region")
            }

            var code: String? = null
            try {
                code = uri.getQueryParameter("code")
            } catch (e: Exception) {
                Log.d("Deep link: ", "can`t find parameter code")
            }

            var deepLinkItem: String? = null
            try {
                deepLinkItem = uri.getQueryParameter("item")
            } catch (e: Exception) {
                Log.d("Deep link: ", "can`t find parameter item")
            }

            var adventCalendarCharacterLastPart: String? = null
            var surpriseCharacterLastPart: String? = null
            var localNotification: Uri? = null
            var remoteNotification: Uri? = null
            var claygroundInvite: Uri? = null
            var mode: String? = null
            var oobCode: String? = null
            var colorbox: Uri? = null
            var contentDeepLink: Uri? = null

            // Only the first matching branch of this chain applies, so order matters. For example,
            // a path containing both "notification" and "app/" is treated as a notification, and
            // "app/" is checked last as the broadest match. "advent-calendar" must be a whole path
            // segment, while the other checks are substring matches on the raw path.
            if (uri.path != null) {
                if (uri.pathSegments.contains("advent-calendar")) {
                    adventCalendarCharacterLastPart = uri.pathSegments.last()
                } else if (uri.path?.contains("app/ua/lp/surprise") == true) {
                    surpriseCharacterLastPart = uri.lastPathSegment
                } else if (uri.path?.contains("notification") == true) {
                    // Any notification path that also contains "remote" is remote, and every other
                    // notification path is local.
                    if (uri.path?.contains("remote") == true) {
                        remoteNotification = uri
                    } else {
                        localNotification = uri
                    }
                } else if (uri.path?.contains("family/invite/") == true) {
                    claygroundInvite = uri
                } else if (uri.path?.contains("user-action") == true) {
                    try {
                        mode = uri.getQueryParameter("mode")
                    } catch (e: Exception) {
                        Log.d("Deep link: ", "can`t find parameter mode")
                    }

                    try {
                        oobCode = uri.getQueryParameter("oobCode")
                    } catch (e: Exception) {
                        Log.d("Deep link: ", "can`t find parameter oobCode")
                    }
                } else if (uri.path?.contains("colorbox") == true) {
                    colorbox = uri
                } else if (uri.path?.contains("app/") == true) {
                    contentDeepLink = uri
                }
                // This check sits outside the chain above, so it can apply together with any
                // branch. Its mode and oobCode then take precedence in the when below, because
                // they are checked before contentDeepLink.
                if (uri.path?.contains("auth-action") == true) {
                    try {
                        mode = uri.getQueryParameter("mode")
                    } catch (e: Exception) {
                        Log.d("Deep link: ", "can`t find parameter mode")
                    }

                    try {
                        // For auth-action links the oobCode comes from the last path segment
                        // rather than from a query parameter.
                        oobCode = uri.lastPathSegment
                    } catch (e: Exception) {
                        Log.d("Deep link: ", "can`t find parameter oobCode")
                    }
                }
            }

            when {
                // Only the first non-null case runs. A URI carrying both region and code, for
                // example, only changes the region, and the code is ignored.
                region != null -> changeRegion(region)
                // Checked before code, because a colorbox link may also carry a code
                colorbox != null -> this.colorboxOpened(code)
                code != null -> this.codeScanned(code)
                deepLinkItem != null -> this.deepLinkItemOpened(deepLinkItem)
                adventCalendarCharacterLastPart != null -> this.adventCalendarCharacterOpenedDeepLink(
                    adventCalendarCharacterLastPart
                )

                surpriseCharacterLastPart != null -> this.surpriseCharacterOpenedDeepLink(
                    surpriseCharacterLastPart
                )

                localNotification != null -> this.localNotificationOpenedDeepLink(localNotification)
                remoteNotification != null -> this.remoteNotificationOpenedDeepLink(
                    remoteNotification, getIntent()?.getStringExtra("data")
                )

                claygroundInvite != null -> this.acceptClaygroundInvite(claygroundInvite)
                mode != null && oobCode != null -> this.handleOOBCodeAction(mode, oobCode)
                contentDeepLink != null -> this.handleContentDeepLink(contentDeepLink)
                else -> this.closeActivityAndLaunchMain()
            }
        } else {
            // A missing data URI means there is nothing to route, so the activity finishes without
            // launching the game.
            finish()
        }
    }

    private fun localizeScreenText() {
        findViewById<ConstraintLayout>(R.id.background).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title).text =
            cachedTranslations?.get("UNIQUE_CODE_GIVES_ACCESS_TO_THE_CONTENT")
        findViewById<TextView>(R.id.line1).text =
            "1. " + cachedTranslations?.get("CHOOSE_CHARACTERS_FEATURED_ON_PACKAGE")
        findViewById<TextView>(R.id.line2).text =
            "2. " + cachedTranslations?.get("LOG_IN_TO_GET_ACCESS_ON_MULTIPLE_DEVICES")
        findViewById<TextView>(R.id.line3).text =
            "3. " + cachedTranslations?.get("SCAN_QR_CODE_OR_ENTER_MANUALLY")
        findViewById<TextView>(R.id.footer).text =
            cachedTranslations?.get("THE_UNIQUE_CODE_CAN_BE_USED_ONLY_ONCE")
        findViewById<Button>(R.id.btn_continue).text = cachedTranslations?.get("CONTINUE")
    }

    // MARK: - Code scanned
    private fun codeScanned(code: String) {
        // The code is stored before the launch so it is already in preferences when the game
        // starts.
        SharedPreferencesHelper.setDeepLinkUnlockCode(applicationContext, code)
        closeActivityAndLaunchMain()
    }

    private fun colorboxOpened(code: String?) {
        SharedPreferencesHelper.setDeepLinkUnlockFlow(applicationContext, "colorbox")
        // The colorbox flow is recorded even without a code. An empty code is not stored, so a
        // previously saved code is left untouched.
        if (code != null && !code.isEmpty()) {
            SharedPreferencesHelper.setDeepLinkUnlockCode(applicationContext, code)
        }
        closeActivityAndLaunchMain()
    }

    private fun deepLinkItemOpened(deepLinkItem: String) {
        Log.d(TAG, "Deep link item: ${deepLinkItem}")
        // The item and the opened-from-deep-link flag are stored as a pair, the same pattern used
        // by the set, character and banner handlers.
        SharedPreferencesHelper.setDeepLinkItemUDK(applicationContext, deepLinkItem)
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
        closeActivityAndLaunchMain()
    }


    // MARK: - Advent calendar character open deep
    private fun adventCalendarCharacterOpenedDeepLink(deepLinkCharacterNamePart: String) {
        // Three values are written for every advent link, even when the segment is not in the
        // advent map.
        SharedPreferencesHelper.setSetUnlocked(
            applicationContext, "all25"
        )
        SharedPreferencesHelper.setDeepLinkItemUDK(
            applicationContext, getAdventCalendarCharacterUDK(deepLinkCharacterNamePart)
        )
        SharedPreferencesHelper.setUDKToUnlockWithoutCode(
            applicationContext, "all25.0"
        )
        closeActivityAndLaunchMain()
    }

    private fun surpriseCharacterOpenedDeepLink(deepLinkCharacterNamePart: String) {
        // Names missing from setIDToDeepLinkSurpriseCharacterName store nothing, and the game is
        // still launched.
        if (getSetIDByDeepLinkCharacterName(deepLinkCharacterNamePart) != null) {
            SharedPreferencesHelper.setAdditionalDeepLinkTags(
                applicationContext,
                listOf("UA")
            )
            SharedPreferencesHelper.setDeepLinkItemUDK(
                applicationContext, getSurpriseCharacterUDK(deepLinkCharacterNamePart)
            )
        }
        closeActivityAndLaunchMain()
    }

    // MARK: - Notifications
    private fun localNotificationOpenedDeepLink(uri: Uri) {
        // A missing or non-numeric last segment becomes 0, which is then looked up like any other
        // code. When getTypeByCode gives null, the click is logged as "Unknown".
        val notificationIDString = uri.lastPathSegment
        val notificationID: Int =
            if (notificationIDString != null) notificationIDString.toIntOrNull() ?: 0 else 0
        val type = LocalNotificationType.getTypeByCode(notificationID)
        val notificationType = when (type) {
            LocalNotificationType.Inactivity1Day -> "1Day"
            LocalNotificationType.Inactivity3Days -> "3Days"
            LocalNotificationType.Inactivity7DaysWithRepeat -> "7DaysRepeat"
            LocalNotificationType.WeekendReminder -> "WeekendReminder"
            LocalNotificationType.GetSubscription -> "GetSubscription"
            LocalNotificationType.GetSubscription2 -> "GetSubscription2"
            null -> "Unknown"
        }
        // Analytics is initialised here because this activity can run before the game has started.
        AnalyticsModule.init(applicationContext)
        AnalyticsModule.logEvent("LocalNotificationClicked", hashMapOf("notificationType" to notificationType))
        when (type) {
            // Only the two subscription types store an in-app redirect; all other local types just
            // open the game.
            LocalNotificationType.GetSubscription, LocalNotificationType.GetSubscription2 -> {
                handleInAppRedirect(InAppRedirectType.Subscription)
            }
            else -> {}
        }
        closeActivityAndLaunchMain()
        return
    }

    private fun remoteNotificationOpenedDeepLink(uri: Uri, data: String?) {
        val pathSegments = uri.getPathSegments()
        // The redirect type is the third path segment. If it is missing or unrecognised, the game
        // is launched and nothing is logged.
        val redirectTypeString = pathSegments.getOrNull(2)
        val type = redirectTypeString?.let { RemoteNotificationType.fromUrlPath(it) } ?: run {
            closeActivityAndLaunchMain()
            return
        }

        val notificationType = when (type) {
            RemoteNotificationType.ToSet -> "Set"
            RemoteNotificationType.ToCharacter -> "Character"
            RemoteNotificationType.Banner -> "Banner"
            RemoteNotificationType.Redirect -> "Redirect"
            RemoteNotificationType.RedirectInApp -> "RedirectInApp"
        }
        AnalyticsModule.init(applicationContext)
        AnalyticsModule.logEvent("RemoteNotificationClicked", hashMapOf("notificationType" to notificationType))
        when (type) {
            RemoteNotificationType.ToSet -> this.handleSetNav(uri)
            RemoteNotificationType.ToCharacter -> this.handleCharacterNav(uri)
            RemoteNotificationType.Banner -> this.handleBannerNav(data)
            // A Redirect with data leaves the app for the URL, and openUrl ends the process. When
            // data is null, execution falls through and the game is launched as usual.
            RemoteNotificationType.Redirect -> {
                if (data != null) {
                    openUrl(data)
                    return
                }
            }
            RemoteNotificationType.RedirectInApp -> {
                handleInAppRedirect(uri)
            }
        }
        closeActivityAndLaunchMain()
    }

    private fun handleSetNav(uri: Uri) {
        // At least four path segments are needed, and the last one is used as the UDK. For
        // "/a/b/c/d", the size is 4 and the UDK is "d". Shorter paths store nothing.
        val udk = if (uri.pathSegments.size > 3) uri.lastPathSegment else null
        if (udk == null) {
            return
        }

        SharedPreferencesHelper.setDeepLinkItemUDK(applicationContext, udk)
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
    }

    private fun handleCharacterNav(uri: Uri) {
        // Same rule as handleSetNav: four or more segments are needed, and the last segment is the
        // UDK.
        val udk = if (uri.pathSegments.size > 3) uri.lastPathSegment else null
        if (udk == null) {
            return
        }

        SharedPreferencesHelper.setDeepLinkItemUDK(applicationContext, udk)
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
    }

    private fun handleBannerNav(bannerData: String?) {
        // The banner payload comes from the intent's "data" extra, not from the URI. Without it,
        // nothing is stored.
        if (bannerData == null) {
            return
        }

        SharedPreferencesHelper.setDeepLinkBannerData(applicationContext, bannerData)
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
    }

    private fun handleInAppRedirect(uri: Uri) {
        // The last segment is read only when there are more than three segments. If it doesn't
        // parse to an InAppRedirectType, the method returns and the caller still launches the
        // game.
        val redirectTypeString = if (uri.pathSegments.size > 3) uri.lastPathSegment else null
        val type = redirectTypeString?.let { InAppRedirectType.fromString(it) } ?: return

        handleInAppRedirect(type)
    }

    private fun handleInAppRedirect(redirectType: InAppRedirectType) {
        // The enum's value string is stored together with the opened-from-deep-link flag, so both
        // overloads end in the same state.
        SharedPreferencesHelper.setInAppRedirectType(applicationContext, redirectType.value)
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
    }

    private fun openUrl(url: String?) {
        if (url == null) {
            return;
        }

        // The URL comes from the notification payload. It is opened as a browsable VIEW intent in
        // a new task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector means the system resolves the intent only by its data
        // and category.
        intent.component = null
        intent.selector = null
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)

        // The task is removed and the process exits, so the game is not resumed behind the
        // browser.
        finishAndRemoveTask()
        Runtime.getRuntime().exit(0);
    }

    // MARK: - Family
    private fun acceptClaygroundInvite(uri: Uri) {
        // The full invite URI is stored as a string, and the game is left to act on it after
        // launch.
        SharedPreferencesHelper.setClaygroundInvite(this, uri.toString())
        closeActivityAndLaunchMain()
    }

    // MARK: - Start App
    private fun closeActivityAndLaunchMain() {
        // A live game activity is restarted in place through native code rather than relaunched.
        // Values already written to preferences are therefore in place before the restart.
        if (isGameRunning()) {
            CocosJniInterface.nativeRestartApplication()
            bringGameToFront()
        } else {
            val intent = Intent(this, AppActivity::class.java)
            // NEW_TASK together with CLEAR_TASK starts AppActivity in a fresh task, replacing
            // anything left in the old one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            finish()
            // The process exits after the start request. This is why callers must finish every
            // preference write before calling this method.
            Runtime.getRuntime().exit(0);
        }
    }

    private fun isGameRunning(): Boolean {
        // The game counts as running only when Linker.application is an Activity that is neither
        // finishing nor destroyed. A null or non-Activity value counts as not running.
        val cocos2dxActivity = Linker.application as? Activity ?: return false
        return !cocos2dxActivity.isFinishing && !cocos2dxActivity.isDestroyed
    }

    private fun bringGameToFront() {
        // No flags are set here, so the start reuses the existing task of the running game, and
        // this activity then finishes.
        val intent = Intent(this, AppActivity::class.java)
        startActivity(intent)
        finish()
    }

    // MARK: - Force region
    private fun changeRegion(region: String) {
        Toast.makeText(applicationContext, "Region changed to $region", Toast.LENGTH_LONG).show()
        Log.d(TAG, "Request to change region to $region")
        // A running game gets the region through native code directly. Otherwise it is saved as a
        // forced region before a cold launch.
        if (isGameRunning()) {
            CocosJniInterface.nativeForceChangeRegion(region)
            bringGameToFront()
        } else {
            SharedPreferencesHelper.setForceRegion(applicationContext, region)
            closeActivityAndLaunchMain()
        }
    }

    // MARK: - Common
    private fun getCountryCode(): String {
        // Sources are tried in order: SIM country, network country, timezone display name, device
        // locale, and finally "US". The first two-letter result wins and is upper-cased, so a SIM
        // value of "gb" returns "GB".
        var country = ""

        try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso: String? = tm.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                country = simCountryIso.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso: String? = tm.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    country = networkCountryIso.lowercase(Locale.US)
                } else {
                    country = ""
                }
            } else {
                country = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            country = ""
        }

        // Any failure in the telephony lookup also leaves country empty, which sends control on to
        // the timezone fallback.
        if (country.length > 0 && country.length == 2) {
            Log.d("CountryCode", "country is $country from operator")
            return country.uppercase(Locale.ROOT)
        }

        // CountryUtils maps the default timezone's display name to a country. A result is accepted
        // only if it is exactly two characters long.
        val id = TimeZone.getDefault().displayName
        country = CountryUtils.getCountry(id)
        if (country.length > 0 && country.length == 2) {
            Log.d("CountryCode", "country is $country from timezone")
            return country.uppercase(Locale.ROOT)
        }

        // Below API 24 the deprecated single-locale field is read; on newer versions the first
        // entry of the locale list is used.
        if (Build.VERSION.SDK_INT < 24) {
            country = applicationContext.resources.configuration.locale.country
        } else {
            country =
                applicationContext.resources.configuration.locales.get(0).country
        }

        if (country != "") {
            Log.d("CountryCode", "country is $country from device lang")
            return country.uppercase(Locale.ROOT)
        }

        // Default country = US
        Log.d("CountryCode", "country is US from device lang")
        // This is reached only when every earlier source returns an empty country.
        return "US".uppercase(Locale.ROOT)
    }

    /**
     * Returns the key of the first set whose name list contains the name, ignoring case, or null
     * if none does. For example, "SANTA" gives "23".
     */
    private fun getSetIDByDeepLinkCharacterName(deepLinkCharacterName: String) = setIDToDeepLinkSurpriseCharacterName.entries.firstOrNull { (_, characterNames) ->
        characterNames.any { it.equals(deepLinkCharacterName, ignoreCase = true) }
    }?.key

    /**
     * The lookup is case-insensitive because the input is lower-cased first, so "Santa" becomes
     * "santa" and maps to "a231". A name not in the map gives an empty string.
     */
    private fun getSurpriseCharacterUDK(deepLinkLastPart: String): String {
        val map =
            mapOf(
                "candle" to "a220",
                "candy" to "a221",
                "gingerman" to "a223",
                "elf" to "a222",
                "pbwinter" to "a224",
                "surprise" to "a225",
                "snowman" to "a230",
                "santa" to "a231",
                "deerwinter" to "a232",
                "merry" to "a233",
                "nytree" to "a234",
                "penguinwinter" to "a235"
            );
        return map[deepLinkLastPart.lowercase(Locale.ROOT)] ?: "";
    }

    /**
     * Unlike the surprise lookup, this one is case-sensitive: the segment must match a key
     * exactly, including the hyphens. A miss gives an empty string.
     */
    private fun getAdventCalendarCharacterUDK(deepLinkLastPart: String): String {
        val map =
            mapOf(
                "black-cat" to "a250",
                "blue-whale" to "a251",
                "coral-star" to "a252",
                "dark-green-snail" to "a253",
                "green-raptor" to "a254",
                "grey-shark" to "a255",
                "indigo-seal" to "a256",
                "lemon-springs" to "a257",
                "light-green-croco" to "a258",
                "light-blue-flunny" to "a259",
                "light-brown-alien" to "a2510",
                "ligh-pink-medusa" to "a2511",
                "medium-green-pincher" to "a2512",
                "orange-monster" to "a2513",
                "pink-piggy" to "a2514",
                "purple-chameleon" to "a2515",
                "red-bird" to "a2516",
                "tan-fleck" to "a2517",
                "turquoise-robopod" to "a2518",
                "violet-dino" to "a2519",
                "white-bot" to "a2520",
                "yellow-tree" to "a2521",
                "christmas-tree" to "a2522",
                "snowman" to "a2523",
                "rose-toy" to "a2524"
            );
        return map[deepLinkLastPart] ?: "";
    }

    /**
     * Both values are stored before launch. The null checks here only matter for direct callers,
     * because onCreate calls this method only when both values are non-null.
     */
    private fun handleOOBCodeAction(mode: String?, oobCode: String?) {
        if (mode == null || oobCode == null) {
            Log.e(TAG, "Invalid user action parameters")
            return
        }
        SharedPreferencesHelper.setUserActionMode(applicationContext, mode)
        SharedPreferencesHelper.setUserActionOOBCode(applicationContext, oobCode)
        closeActivityAndLaunchMain()
    }

    // Path is app/<set>[/<character>]
    fun handleContentDeepLink(uri: Uri) {
        // The expected shape is app/<set>[/<character>]. For "/app/dinos/rex" the segments are
        // ["app","dinos","rex"], so set is "dinos" and character is "rex".
        val pathSegments = uri.pathSegments ?: return
        // Only two- or three-segment paths are handled. Any other count opens the game without
        // storing content.
        if (pathSegments.size < 2 || pathSegments.size >= 4) {
            closeActivityAndLaunchMain()
            return
        }
        val set = pathSegments.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return
        // A missing or blank third segment means only the set is stored.
        val character = pathSegments.getOrNull(2)?.takeIf { it.isNotBlank() }
        SharedPreferencesHelper.setDeepLinkSetODR(applicationContext, set)
        if (character != null) {
            SharedPreferencesHelper.setDeepLinkCharacterODR(applicationContext, character)
        }
        SharedPreferencesHelper.setAppOpenedFromDeepLink(applicationContext)
        // The full URI is kept as a pending redirect log next to the set and character values.
        SharedPreferencesHelper.setPendingRedirectLog(applicationContext, uri.toString())
        closeActivityAndLaunchMain()
    }
}
