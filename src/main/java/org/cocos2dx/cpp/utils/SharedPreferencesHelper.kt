/*
 * Stores and reads the app's persisted settings and session values as key-value pairs in Android
 * SharedPreferences. Nearly every method opens the private file named by prefsFile. getTokenOld
 * and getSNOld instead read the same token and SN keys from the default preferences file, so they
 * see a separate store. Setters declared to return Boolean write with commit, which saves
 * synchronously and reports success. The other setters and the clear methods use apply, which
 * updates memory at once and writes to disk later; setClaygroundInvite is the one exception, since
 * it commits and drops the result. Each value goes in through a setter and comes back through the
 * getter that uses the same key constant.
 */
package org.cocos2dx.cpp.utils

import android.content.Context
import android.preference.PreferenceManager
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.backend.models.UserOld
import java.util.Locale
import org.json.JSONObject

/**
 * Holds no state of its own: each call opens the preferences again from the given Context, and
 * Android returns the same cached instance for a name, so a read right after an apply already sees
 * the new value.
 */
object SharedPreferencesHelper {
    /**
     * File name passed to getSharedPreferences by every method except the two Old getters;
     * MODE_PRIVATE limits access to this app.
     */
    private const val prefsFile       = "Cocos2dxPrefsFile"

    /**
     * tokenTag and userSNTag are used in two stores: in prefsFile by the current getters and
     * setters, and in the default preferences file by getTokenOld and getSNOld.
     */
    private const val tokenTag        = "_TOKEN"
    private const val refreshTokenTag = "_REFRESH_TOKEN"
    private const val pushTokenTag    = "PUSH_TOKEN"
    private const val anonTokenTag    = "_ANON_TOKEN"
    private const val oldUserIdTag    = "OLD_USER_ID"
    private const val anonymousHasUnlocksTag    = "ANONYMOUS_HAS_UNLOCKS"
    private const val userEmailTag    = "_USER_EMAIL"
    private const val userEmailVerifiedTag    = "_USER_EMAIL_VERIFIED"
    private const val userIDStringTag    = "_USER_ID_STRING"
    private const val userHaveProfileTag    = "_USER_HAVE_PROFILE"

    private const val userIDTag       = "_USER_ID"
    private const val userNameTag     = "_USER"
    private const val userOSTag       = "_USER_OS"
    private const val userSNTag       = "_USER_SN"

    private const val appLangTag      = "APPLANG"
    /**
     * Key written by setUDKToUnlockWithoutCode and read back by getUDKToUnlockWithoutCode.
     */
    private const val unlockSetUDK = "UNLOCK_SET_ID"
    private const val inAppRedirectType = "APP_REDIRECT_TYPE"
    private const val appOpenedFromDeepLink = "APP_OPENED_FROM_DEEP_LINK"
    private const val deepLinkUnlockCode = "DEEP_LINK_UNLOCK_CODE"
    private const val deepLinkUnlockFlow = "DEEP_LINK_UNLOCK_FLOW"
    private const val deepLinkUnlockItem = "DEEP_LINK_UNLOCK_ITEM"
    private const val deepLinkBannerData = "DEEP_LINK_BANNER_DATA"
    private const val deepLinkSetODR = "DEEP_LINK_SET_ODR"
    private const val deepLinkCharacterODR = "DEEP_LINK_CHARACTER_ODR"
    /**
     * Holds the list from setAdditionalDeepLinkTags as a single comma-joined string, not as a
     * string set.
     */
    private const val deepLinkAdditionalODR = "DEEP_LINK_ADDITIONAL_ODRS"
    private const val deepLinkItemUDK = "DEEP_LINK_ITEM_UDK"
    private const val forceAppRegion = "FORCE_APP_REGION"
    private const val blocksOrderTag  = "UNLOCK_MENU_BLOCKS_ORDER"
    /**
     * Both setCodeActivatesSubscription and isCodeActivatesFreeDays use this one key despite their
     * different names, so changing it affects both.
     */
    private const val subscriptionAvailableTag = "SUBSCRIPTION_AVAILABLE"
    private const val subscriptionAvailableInRegionTag = "SUBSCRIPTION_AVAILABLE_IN_REGION"
    private const val firebaseMigrationCompletedTag = "FIREBASE_MIGRATION_COMPLETED"
    private const val claygroundInviteTag = "CLAYGROUND_INVITE"
    private const val claygroundJsonTag = "CLAYGROUND_JSON"
    private const val pendingRedirectLogTag = "PENDING_REDIRECT_LOG"
    private const val screenCaptureAllowed = "SCREEN_CAPTURE_ALLOWED"
    private const val backgroundMusicAllowed = "BACKGROUND_MUSIC_ENABLED"
    /**
     * Holds the JSON object text built by setAppToBackendSetIds and parsed by
     * getAppUdkByBackendID.
     */
    private const val appToBackendSetIdsTag = "APP_TO_BACKEND_SET_IDS"

    private const val userActionMode = "USER_ACTION_MODE"
    private const val userActionOOBCode = "USER_ACTION_OOB_CODE"

    /**
     * Reads from the default preferences file, not prefsFile, so it does not see values written by
     * setToken. The elvis turns the platform-typed null into "", so a missing token comes back as
     * an empty string.
     */
    fun getTokenOld(context: Context): String
    {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(tokenTag, "") ?: ""
    }

    /**
     * Reads the SN from the default preferences file with the same rules as getTokenOld: an empty
     * string when the key is absent.
     */
    fun getSNOld(context: Context): String
    {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(userSNTag, "") ?: ""
    }

    /**
     * Mutable holder for the old user's fields. The defaults, id -1 and empty strings, remain for
     * any field the source does not supply.
     */
    class UserData {
        var id: Int = -1
        var name: String = ""
        var email: String = ""
        var sn: String = ""

        companion object {
            /**
             * Copies each non-null field of the UserOld and leaves the default in place otherwise.
             * sn is always taken from the argument. For example, a user with id 7 and null name
             * and email gives id 7, name "", email "" and the given sn.
             */
            fun fromUser(user: UserOld, sn: String): UserData {
                val result = UserData()
                result.sn = sn
                if (user.id != null) {
                    result.id = user.id!!
                }
                if (user.email != null) {
                    result.email = user.email!!
                }
                if (user.name != null) {
                    result.name = user.name!!
                }
                return result
            }
        }
    }

    /**
     * apply does not report failure; a caller that needs to know the token reached disk has no
     * return value to check.
     */
    fun setToken(context: Context, token: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(tokenTag, token)
        editor.apply()
    }

    fun getToken(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(tokenTag, "") ?: ""
    }

    fun setRefreshToken(context: Context, token: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(refreshTokenTag, token)
        editor.apply()
    }

    /**
     * Unlike getToken, this returns null rather than "" when no refresh token has been stored, so
     * callers can tell absence from an empty value.
     */
    fun getRefreshToken(context: Context): String? {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(refreshTokenTag, null)
    }

    /**
     * Removes the access token and the refresh token in one edit. The anonymous token, the push
     * token and the user fields stay in place.
     */
    fun clearToken(context: Context) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove(tokenTag)
        editor.remove(refreshTokenTag)
        editor.apply()
    }

    fun setPushToken(context: Context, token: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(pushTokenTag, token)
        editor.apply()
    }

    fun getPushToken(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(pushTokenTag, "") ?: ""
    }

    fun setAnonymousToken(context: Context, token: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(anonTokenTag, token)
        editor.apply()
    }

    fun getAnonymousToken(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(anonTokenTag, "") ?: ""
    }

    fun setOldUserId(context: Context, oldUserId: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(oldUserIdTag, oldUserId)
        editor.apply()
    }

    fun getOldUserId(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(oldUserIdTag, "") ?: ""
    }

    fun setAnonymousHasUnlocks(context: Context, hasUnlocks: Boolean) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(anonymousHasUnlocksTag, hasUnlocks)
        editor.apply()
    }

    /**
     * Returns false when the flag has never been set.
     */
    fun getAnonymousHasUnlocks(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean(anonymousHasUnlocksTag, false)
    }

    /**
     * Writes all five user keys in one editor, so a single apply saves them together. The id
     * string also marks that a user exists, because getUser reads it first.
     */
    fun setUser(context: Context, user: User) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(userNameTag, user.name)
        editor.putString(userEmailTag, user.email)
        editor.putBoolean(userEmailVerifiedTag, user.emailVerified)
        editor.putString(userIDStringTag, user.id)
        editor.putBoolean(userHaveProfileTag, user.haveProfile)
        editor.apply()
    }

    /**
     * A missing id string means no user is stored, so the method returns null without reading the
     * other keys. Otherwise absent keys fall back to their defaults: after only setting the id
     * "u1", it returns User("u1", "", "", true, false). Note that emailVerified defaults to true.
     */
    fun getUser(context: Context): User? {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val id = prefs.getString(userIDStringTag, null)
        if (id == null) {
            return null
        }
        val email = prefs.getString(userEmailTag, "") ?: ""
        val emailVerified = prefs.getBoolean(userEmailVerifiedTag, true)
        val name = prefs.getString(userNameTag, "") ?: ""
        val haveProfile = prefs.getBoolean(userHaveProfileTag, false)
        return User(id, name, email, emailVerified, haveProfile)
    }

    /**
     * Removes exactly the five keys that setUser writes, after which getUser returns null. The SN
     * and the tokens are left in place.
     */
    fun clearUser(context: Context) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove(userNameTag)
          .remove(userEmailTag)
          .remove(userEmailVerifiedTag)
          .remove(userIDStringTag)
          .remove(userHaveProfileTag)
          .apply()
    }

    fun setSN(context: Context, sn: String) {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(userSNTag, sn)
        editor.apply()
    }

    fun getSN(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(userSNTag, "") ?: ""
    }

    /**
     * Falls back to "EN" when no language is stored. No method in this object writes appLangTag.
     */
    fun getApplicationLanguage(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(appLangTag, "EN") ?: "EN"
    }

    /**
     * The function shares its name with the key constant. Inside the body, the bare name refers to
     * the constant, and the default is false.
     */
    fun screenCaptureAllowed(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean(screenCaptureAllowed, false)
    }

    /**
     * commit returns true once the value is written. `this.` selects the key constant, not the
     * getter function of the same name.
     */
    fun setScreenCaptureAllowed(context: Context, allowed: Boolean): Boolean
    {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(this.screenCaptureAllowed, allowed)
          .commit()
    }

    fun setBackgroundMusicAllowed(context: Context, allowed: Boolean): Boolean
    {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(this.backgroundMusicAllowed, allowed)
          .commit()
    }

    /**
     * Joins the tags with commas: ["a", "b"] is stored as "a,b", and an empty list as "". Whatever
     * reads the value has to split on commas to get the list back.
     */
    fun setAdditionalDeepLinkTags(context: Context, tags: List<String>): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(this.deepLinkAdditionalODR, tags.joinToString(",") { it })
          .commit()
    }
    /**
     * The pairs are stored as one JSON object from app id to backend id, replacing the stored one.
     */
    fun setAppToBackendSetIds(context: Context, setIds: List<Pair<String, String>>): Boolean {
        // The JSON is built through toMap, so when an app id repeats, the last pair wins:
        // [("x","1"), ("x","2")] is stored as {"x":"2"}.
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(appToBackendSetIdsTag, JSONObject(setIds.toMap()).toString())
          .commit()
    }

    /**
     * Looks up the app id stored for backendId by setAppToBackendSetIds; null when there is none.
     */
    fun getAppUdkByBackendID(backendId: String, context: Context): String? {
        // Returns null at once when setAppToBackendSetIds has never stored anything.
        val setIds = context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .getString(appToBackendSetIdsTag, null) ?: return null
        // The JSONObject constructor throws JSONException if the stored text is not valid JSON.
        val json = JSONObject(setIds)
        // Does a reverse lookup by scanning every key for a value equal to backendId. With
        // {"x":"1","y":"2"} and backendId "2", the result is "y". If several app ids map to the
        // same backend id, the first key reached by the iteration is returned.
        return json.keys().asSequence().firstOrNull { json.optString(it) == backendId }
    }
    fun setDeepLinkItemUDK(context: Context, item: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkItemUDK, item)
          .commit()
    }
    fun setDeepLinkSetODR(context: Context, odr: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkSetODR, odr)
          .commit()
    }

    fun setDeepLinkCharacterODR(context: Context, odr: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkCharacterODR, odr)
          .commit()
    }

    fun setUDKToUnlockWithoutCode(context: Context, udk: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(unlockSetUDK, udk)
          .commit()
    }

    /**
     * Returns "" when no unlock id has been stored.
     */
    fun getUDKToUnlockWithoutCode(context: Context): String {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .getString(unlockSetUDK, "") ?: ""
    }

    fun setDeepLinkBannerData(context: Context, json: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkBannerData, json)
          .commit()
    }


    fun setInAppRedirectType(context: Context, type: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(inAppRedirectType, type)
          .commit()
    }

    /**
     * show defaults to true, so calling without it marks the app as opened from a deep link.
     */
    fun setAppOpenedFromDeepLink(context: Context, show: Boolean = true): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(appOpenedFromDeepLink, show)
          .commit()
    }
    fun setDeepLinkUnlockCode(context: Context, code: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkUnlockCode, code)
          .commit()
    }

    fun setDeepLinkUnlockFlow(context: Context, flow: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkUnlockFlow, flow)
          .commit()
    }

    fun setDeepLinkUnlockItem(context: Context, item: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(deepLinkUnlockItem, item)
          .commit()
    }

    /**
     * Uses the caller's set string itself as the key and stores true under it. Set ids therefore
     * share the file's key space with the fixed tags declared above, and no method here clears
     * them.
     */
    fun setSetUnlocked(context: Context, set: String): Boolean {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(set, true)
          .commit()
    }

    fun setForceRegion(context: Context, region: String): Boolean {
        // Uses Locale.ROOT so the case mapping does not depend on the device language; "us" is
        // stored as "US".
        val value: String = region.uppercase(Locale.ROOT)
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(SharedPreferencesHelper.forceAppRegion, value)
          .commit()
    }

    fun setBlocksOrder(context: Context, order: String): Boolean
    {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(blocksOrderTag, order)
          .commit()
    }

    /**
     * Writes the key that isCodeActivatesFreeDays reads.
     */
    fun setCodeActivatesSubscription(context: Context, active: Boolean): Boolean
    {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(subscriptionAvailableTag, active)
          .commit()
    }

    /**
     * Reads the key written by setCodeActivatesSubscription and returns false when it is unset.
     */
    fun isCodeActivatesFreeDays(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean(subscriptionAvailableTag, false)
    }

    /**
     * Returns false unless some other code has written this key; nothing in this object does.
     */
    fun isSubscriptionAvailableInRegion(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean(subscriptionAvailableInRegionTag, false)
    }

    fun getClaygroundInvite(context: Context): String
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getString(claygroundInviteTag, "") ?: ""
    }

    /**
     * Writes synchronously with commit but returns Unit, so the caller cannot see whether the
     * write succeeded.
     */
    fun setClaygroundInvite(context: Context, invite: String): Unit
    {
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(claygroundInviteTag, invite)
          .commit()
    }

    /**
     * Removes the stored Clayground JSON with apply. No method in this object writes that key.
     */
    fun clearClaygroundJson(context: Context): Unit
    {
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .remove(claygroundJsonTag)
          .apply()
    }

    /**
     * Always stores true; no method here resets the flag to false.
     */
    fun setFirebaseMigrationCompleted(context: Context): Boolean
    {
        return context
          .getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(firebaseMigrationCompletedTag, true)
          .commit()
    }

    fun getFirebaseMigrationCompleted(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean(firebaseMigrationCompletedTag, false)
    }

    /**
     * Uses a literal key rather than a constant and defaults to false when the key is unset.
     */
    fun getShareSubscriptionDebugInfo(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean("SHARE_SUBSCRIPTION_DEBUG_INFO", false)
    }

    /**
     * Uses a literal key and defaults to true, so acknowledgement applies unless false was stored
     * explicitly.
     */
    fun getAcknowledgeSubscriptionOnBackend(context: Context): Boolean
    {
        val prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        return prefs.getBoolean("ACKNOWLEDGE_SUBSCRIPTION_ON_BACKEND", true)
    }

    fun setUserActionMode(context: Context, mode: String): Boolean
    {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(userActionMode, mode)
          .commit()
    }

    fun setUserActionOOBCode(context: Context, code: String): Boolean
    {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(userActionOOBCode, code)
          .commit()
    }

    fun setPendingRedirectLog(context: Context, url: String): Boolean
    {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .putString(pendingRedirectLogTag, url)
          .commit()
    }

    /**
     * Returns null when nothing is pending, which lets callers test for absence without comparing
     * against an empty string.
     */
    fun getPendingRedirectLog(context: Context): String?
    {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .getString(pendingRedirectLogTag, null)
    }

    /**
     * Removes the pending URL with apply; after that, getPendingRedirectLog returns null.
     */
    fun clearPendingRedirectLog(context: Context): Unit
    {
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
          .edit()
          .remove(pendingRedirectLogTag)
          .apply()
    }
}
