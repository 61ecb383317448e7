/*
 * Declares what the Android host must provide: read-only state about sign-in, network, screen
 * offsets, device and locale, plus commands for accounts, purchases, camera and gallery, posts,
 * unlock codes, notifications, analytics and sharing. Nearly every command returns Unit, so
 * results do not come back to the caller directly. Only canCamera, productAvailable,
 * getProductPriceById and purchasesEnabled return a value. Four methods take a Runnable and leave
 * it to the implementer to schedule that work.
 */
package org.cocos2dx.cpp.activity

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import java.util.HashMap

import org.cocos2dx.cpp.models.ScannerRequest

interface ApplicationInterface {

    /**
     * The three sign-in flags are separate properties, and nothing in the type ties them together,
     * so each implementation decides how they combine.
     */
    val isLoggedIn: Boolean
    val isAnonymous: Boolean
    val isEmailVerified: Boolean
    /**
     * Nullable, so callers must handle a missing token.
     */
    val authToken: String? get

    /**
     * The meaning of each integer is left to the implementation; no constants for it are declared
     * here.
     */
    val networkStatus: Int get

    val authProviders: List<String>

    val userId: String?

    val screenOffsetLeft: Int get

    val screenOffsetRight: Int get

    val deviceIdString: String get

    val countryCode: String get

    val deviceLanguage: String? get

    /**
     * Both activityContext and mainActivity are nullable, so every caller needs a null check
     * before use.
     */
    val activityContext: Context?

    val mainActivity: Activity? get

    fun loginWithWeChat()
    fun loginAnonymously()
    fun loginWithGoogle()
    fun loginWithEmail(email: String, password: String)
    fun registerLogoutCallback()
    fun createAccountWithEmail(email: String, password: String, name: String)
    fun loadCountryRetailers(countryCode: String)
    /**
     * params defaults to null, so callers may leave it out; overriding functions cannot redeclare
     * the default and take this one.
     */
    fun launchActivity(name: String, params: HashMap<String, String>? = null)

    fun updateApp()

    fun openEmailApplication()

    fun restorePurchases()

    fun canCamera(): Boolean
    fun openCamera()
    fun vibrate(durationMs: Int)
    fun logout()
    fun openAppSettings()

    fun selectImageFromGallery()

    fun savePhotoToGallery(bitmap: Bitmap)

    fun showMoreApps(lang: String)

    fun showParentControl(link: String?, lang: String)

    fun showScanCodeDialog(setId: Int)

    fun updateLocalizations()

    fun productAvailable(productId: String): Boolean

    /**
     * Returns a non-null String, so an implementation must produce some value even for an unknown
     * id; productAvailable can be checked first.
     */
    fun getProductPriceById(productId: String): String;

    fun purchasesEnabled(): Boolean

    fun purchaseItem(productId: String, triggerExecutionId: String)

    fun refundTransaction(transactionToken: String)

    /**
     * async, mainThread, postOnGLThread and postOnUIThread only hand over a Runnable; where and
     * when it runs is up to the implementation.
     */
    fun async(block: Runnable)

    fun mainThread(block: Runnable)

    fun postOnGLThread(block: Runnable)
    fun postOnUIThread(block: Runnable)

    fun shareImage(path: String, test: String)
    fun shareLink(link:String)

    fun unscheduleNotification(code: Int)

    fun scheduleNotification(delay: Long, code: Int)

    fun createProfile();

    /**
     * name is required while birthday may be null.
     */
    fun updateProfile(name: String, birthday: String?)

    fun addDeviceLoginHistory()

    fun getDeviceLoginHistory()

    fun uploadImage(path: String)

    fun deleteAccount()
    fun logMessage(message: String)

    fun openQRScanner(request: ScannerRequest)
    fun logEvent(event: String, params: HashMap<String, String>)
    fun logEventV2(event: String, params: HashMap<String, String>)

    fun setAnalyticsUserId(userId: String)
    fun setAnalyticsUserProperty(key: String, value: String)

    fun fetchClayground()
    fun getLatestPosts()
    fun getMyLatestPosts()
    fun getPostsByCharacterId(characterId: String, isCustom: Boolean)

    fun createPost(imagePath: String, name: String, characterId: String, nameColor: String, setId: String)

    /**
     * Takes the same arguments as createPost except setId.
     */
    fun createCustomPost(imagePath: String, name: String, characterId: String, nameColor: String)

    fun deletePost(postId: String)

    fun addPostViews(postIds: List<String>)
    fun removePostLike(postId: String)
    fun addPostLike(postId: String)

    fun changePassword(oobCode: String, newPassword: String)

    /**
     * setId and figureId are nullable, so a code can be submitted without them.
     */
    fun activateElementByCode(code: String, setId: Int?, figureId: String?)

    fun unlockTemporary(code: String, set: String)

    fun getMyCodeUnlocks()

    fun applyEmailVerificationOOBCode(code: String)

    fun sendEmailVerification()

    fun sendPasswordResetEmail(email: String)

    fun verifyResetPasswordCode(oobCode: String)
     /**
      * Only name is required; every other argument may be null.
      */
     fun addAnalyticsEvent(name: String, targetId: String?, clientEventId: String?, paramsJson: String?, occurredAt: String?)
     fun activateSubscriptionByCode(code: String)
     fun activateAccountUnlock(unlockId: String)

     fun getClaygroundInviteLink()
     fun copyToClipBoard(text: String)

    fun setScreenCaptureAllowed(allowed: Boolean)
     fun acceptClaygroundInvite(url: String)
     fun leaveClayground()
     fun loadValdeTorShopUrl()
     fun kickUserFromClayground(userId: String)
     fun precacheImage(imageUrl: String, path: String)
     fun finishActivity()
     fun requestPromoCode()
     fun activateAllContent(code: String)
     fun redeemCodeWithoutActivation(code: String)
     fun checkProfileCreated()
     fun updateTriggerExecutionStatus(executionId: String, dismissed: Boolean)
     fun checkCanSubscribe()
     fun checkAppUpdateStatus()
     /**
      * The boolean tells the implementation whether pending deep links are consumed during these
      * startup queries.
      */
     fun fetchStartupQueries(countryCode: String, consumePendingDeepLinks: Boolean)
     fun fetchCollectionPostLimits()
}
