/*
 * Holds the Kotlin side of a JNI bridge to native code. Most external functions push events into
 * native code, such as purchases, login, profile, posts, downloads, deep links and errors. A few
 * return values computed natively, such as GUI scale, resources version and localized strings. The
 * native library must be loaded before any of these is called, or the call throws
 * UnsatisfiedLinkError. The Kotlin-only members wrap two private externals and the
 * localized-string lookups, converting Kotlin lists to arrays and JSON.
 */
package org.cocos2dx.cpp

import com.google.gson.Gson
import org.cocos2dx.cpp.backend.models.InAppPurchase
import org.cocos2dx.cpp.backend.models.toJsonArray
import org.cocos2dx.cpp.utils.StringWithParams

object CocosJniInterface {
    /**
     * Private externals that take one string per purchase; callers use the list overloads further
     * down, which build the array with toJsonArray.
     */
    private external fun nativePurchaseSuccess(jsonList: Array<String>)
    private external fun nativePurchaseRestored(jsonList: Array<String>)

    external fun nativeProfileUpdated()

    external fun nativeProfileDeleted()

    external fun nativeEmailVerified()

    external fun nativeEmailVerificationSent()

    external fun nativePasswordResetEmailSent()

    external fun nativePasswordChanged()

    external fun nativeLoginComplete()

    external fun nativeCodeScanClosed()

    external fun nativeCodeScanUnreadable()

    external fun nativeCodeScanned(code: String)

    external fun nativeProfileCheckedResponse(isProfileCreated: Boolean)

    external fun nativeRequestReLogin(userId: String)

    /**
     * The default applies only to Kotlin callers; native code always receives a non-null string.
     */
    external fun nativeUnlockProduct(product: String, expireDate: String = "")

    external fun nativeElementsActivated(elementsJoined: String)

    external fun nativeCanSubscribe(canSubscribe: Boolean)

    external fun nativeAnalyticsEventsAdded(actionsJson: String)

    external fun nativeUserKickedFromClayground()

    external fun nativeClaygroundFetched(json: String)

    external fun nativeClaygroundLeft()

    external fun nativeClaygroundInviteLinkLoaded(url: String)

    external fun nativeImageUploaded(url: String)

    external fun nativeClaygroundInviteAccepted()

    external fun nativePostsByCharacterIdReceived(json: String)

    external fun nativeMyLatestPostsReceived(json: String)

    external fun nativeLatestPostsReceived(json: String)

    external fun nativePostLikeAdded(postId: String)

    external fun nativePostViewsAdded(postIds: Array<String>)

    external fun nativePostLikeRemoveFailed(postId: String)

    external fun nativePostLikeAddFailed(postId: String)

    external fun nativePostDeleted(postId: String)

    external fun nativePostCreated(json: String)

    external fun nativeCollectionPostLimitsFetched(limitsJson: String)

    /**
     * Errors arrive as three separate strings rather than one JSON payload.
     */
    external fun nativeOnErrorReceived(errorCode: String, requestType: String, errorBody: String)

    external fun nativeDeviceLoginHistory(json: String)

    external fun nativeLogoutComplete()

    external fun nativePurchaseFailed(productList: Array<String>, reason: String, errorCode: String)

    external fun nativeValdeTorShopUrlLoaded(url: String)

    external fun nativeCodeRedeemedWithoutActivation(unlockJson: String)

    external fun nativeCodeSubscriptionActivated(json: String)

    external fun nativeRestartApplication()

    external fun nativeHandleCameraImageCanceled()

    /**
     * The byte array and its length are passed separately; length is a Long, so it maps to a
     * 64-bit integer on the native side.
     */
    external fun nativeHandleCameraImage(raw: ByteArray, length: Long)

    external fun nativeAccountUnlockActivated(unlockJson: String)

    /**
     * JNI calls run synchronously on the calling thread, so this and the other value-returning
     * externals block until native code returns.
     */
    external fun nativeGetGuiScale(): Float

    external fun nativeGetResourcesVersion(): Int

    external fun nativeValdeTorFontSupported(): Boolean

    external fun nativeDynamicModulesNetworkWarning(modulesTags: String)

    external fun nativeDynamicModulesDownloadStatus(modulesTags: String, status: Int)

    external fun nativeDynamicModulesDownloaded(modulesTags: String)

    external fun nativeDynamicModulesFailed(modulesTags: String, message: String, failureType: String)

    external fun nativeStartResourceDownloadClicked()

    external fun nativeAppUpdateAvailable()

    external fun nativeScreenCaptureAllowed(): Boolean

    external fun nativeGetLocalizableString(key: String): String

    /**
     * Native code receives the parameters as a Java string array and returns a JSON string, which
     * getLocalizableString(key, params) decodes.
     */
    external fun nativeGetLocalizableStringWithParams(key: String, params: Array<String>): String

    external fun nativeAudioFinished(audioComment: String)

    external fun nativePendingDeepLinkReceived()

    external fun nativeConfirmAge()

    external fun nativeTempUnlockCanBeUsed()

    external fun nativeTempUnlockUsed(feedbackUrl: String)

    external fun nativeDeepLinksFetched()

    /**
     * Reports the outcome of a promo-code request as a success flag plus an error code and a
     * message.
     */
    external fun nativePromoCodeRequestFinished(
        success: Boolean,
        errorCode: String,
        message: String
    )

    external fun nativeMountResFolder(path: String)

    external fun nativeForceChangeRegion(region: String)

    external fun nativeRemoteConfigFetched()

    external fun nativeParentControlCallback(success: Boolean)

    external fun nativeRateUsScreenClosed()

    external fun nativeRetailersForCountryLoaded(retailers: String)

    external fun nativeChangePasswordCodeVerified(oobCode: String)

    external fun nativeOnMyCodeUnlocksReceived(unlocksJson: String)

    /**
     * Public overload that converts InAppPurchase objects to strings before crossing JNI; restore
     * works the same way.
     */
    fun nativePurchaseSuccess(productList: List<InAppPurchase>) {
        nativePurchaseSuccess(productList.toJsonArray())
    }

    fun nativePurchaseRestored(productList: List<InAppPurchase>) {
        nativePurchaseRestored(productList.toJsonArray())
    }

    /**
     * Plain key lookup; no JSON decoding is involved, unlike the overload with parameters.
     */
    fun getLocalizableString(key: String): String = nativeGetLocalizableString(key)

    /**
     * Converts params to an array, calls native code, and maps the returned JSON onto
     * StringWithParams with a new Gson instance on each call. Malformed JSON makes Gson throw.
     */
    fun getLocalizableString(key: String, params: List<String>): StringWithParams {
        return Gson().fromJson(
            nativeGetLocalizableStringWithParams(key, params.toTypedArray()),
            StringWithParams::class.java
        )
    }
}
