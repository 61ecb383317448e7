// Stand-in for the game's native side behind CocosJniInterface's external funs: a Robolectric shadow that prints, records and plainly answers each call.
package org.cocos2dx.cpp

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Every call is printed as `native: name(arg, ...)` and kept in [calls] until [clear] (or the end
 * of the test). Array arguments are kept as lists.
 */
@Implements(value = CocosJniInterface::class, isInAndroidSdk = false)
class ShadowCocosJniInterface {

    data class Call(val name: String, val args: List<Any?>) {
        /**
         * A ByteArray prints as its size only, e.g. a 3-byte image prints as
         * nativeHandleCameraImage(byte[3], 3).
         */
        override fun toString() = args.joinToString(", ", "$name(", ")") { arg ->
            if (arg is ByteArray) "byte[${arg.size}]" else arg.toString()
        }
    }

    companion object {
        private val recorded = CopyOnWriteArrayList<Call>()

        @JvmStatic
        val calls: List<Call>
            get() = recorded.toList()

        @JvmStatic
        @Resetter
        fun clear() = recorded.clear()

        internal fun record(name: String, vararg args: Any?) {
            // Arrays become lists so that two Calls with equal array contents compare equal and
            // print their elements; a ByteArray is not an Array<*>, so it stays as it is.
            val call = Call(name, args.map { if (it is Array<*>) it.toList() else it })
            recorded.add(call)
            println("native: $call")
        }

        /**
         * The key followed by the params, each after a space, with the index where each param
         * starts, as the JSON that CocosJniInterface reads into StringWithParams.
         */
        private fun stringWithParams(key: String, params: Array<String>): String {
            val text = StringBuilder(key)
            val indices = JsonArray()
            for (param in params) {
                text.append(' ')
                // Each index is taken after the space and before the param, so it is where that
                // param starts. For key "hi" and params ["ab", "c"], text is "hi ab c" and indices
                // is [3, 6]. With no params, text is the key alone and indices is empty.
                indices.add(text.length)
                text.append(param)
            }
            return JsonObject().apply {
                addProperty("text", text.toString())
                add("indices", indices)
            }.toString()
        }
    }

    @Implementation
    fun nativePurchaseSuccess(jsonList: Array<String>) = record("nativePurchaseSuccess", jsonList)

    @Implementation
    fun nativePurchaseRestored(jsonList: Array<String>) = record("nativePurchaseRestored", jsonList)

    @Implementation
    fun nativeProfileUpdated() = record("nativeProfileUpdated")

    @Implementation
    fun nativeProfileDeleted() = record("nativeProfileDeleted")

    @Implementation
    fun nativeEmailVerified() = record("nativeEmailVerified")

    @Implementation
    fun nativeEmailVerificationSent() = record("nativeEmailVerificationSent")

    @Implementation
    fun nativePasswordResetEmailSent() = record("nativePasswordResetEmailSent")

    @Implementation
    fun nativePasswordChanged() = record("nativePasswordChanged")

    @Implementation
    fun nativeLoginComplete() = record("nativeLoginComplete")

    @Implementation
    fun nativeCodeScanClosed() = record("nativeCodeScanClosed")

    @Implementation
    fun nativeCodeScanUnreadable() = record("nativeCodeScanUnreadable")

    @Implementation
    fun nativeCodeScanned(code: String) = record("nativeCodeScanned", code)

    @Implementation
    fun nativeProfileCheckedResponse(isProfileCreated: Boolean) = record("nativeProfileCheckedResponse", isProfileCreated)

    @Implementation
    fun nativeRequestReLogin(userId: String) = record("nativeRequestReLogin", userId)

    @Implementation
    fun nativeUnlockProduct(product: String, expireDate: String) = record("nativeUnlockProduct", product, expireDate)

    @Implementation
    fun nativeElementsActivated(elementsJoined: String) = record("nativeElementsActivated", elementsJoined)

    @Implementation
    fun nativeCanSubscribe(canSubscribe: Boolean) = record("nativeCanSubscribe", canSubscribe)

    @Implementation
    fun nativeAnalyticsEventsAdded(actionsJson: String) = record("nativeAnalyticsEventsAdded", actionsJson)

    @Implementation
    fun nativeUserKickedFromClayground() = record("nativeUserKickedFromClayground")

    @Implementation
    fun nativeClaygroundFetched(json: String) = record("nativeClaygroundFetched", json)

    @Implementation
    fun nativeClaygroundLeft() = record("nativeClaygroundLeft")

    @Implementation
    fun nativeClaygroundInviteLinkLoaded(url: String) = record("nativeClaygroundInviteLinkLoaded", url)

    @Implementation
    fun nativeImageUploaded(url: String) = record("nativeImageUploaded", url)

    @Implementation
    fun nativeClaygroundInviteAccepted() = record("nativeClaygroundInviteAccepted")

    @Implementation
    fun nativePostsByCharacterIdReceived(json: String) = record("nativePostsByCharacterIdReceived", json)

    @Implementation
    fun nativeMyLatestPostsReceived(json: String) = record("nativeMyLatestPostsReceived", json)

    @Implementation
    fun nativeLatestPostsReceived(json: String) = record("nativeLatestPostsReceived", json)

    @Implementation
    fun nativePostLikeAdded(postId: String) = record("nativePostLikeAdded", postId)

    @Implementation
    fun nativePostViewsAdded(postIds: Array<String>) = record("nativePostViewsAdded", postIds)

    @Implementation
    fun nativePostLikeRemoveFailed(postId: String) = record("nativePostLikeRemoveFailed", postId)

    @Implementation
    fun nativePostLikeAddFailed(postId: String) = record("nativePostLikeAddFailed", postId)

    @Implementation
    fun nativePostDeleted(postId: String) = record("nativePostDeleted", postId)

    @Implementation
    fun nativePostCreated(json: String) = record("nativePostCreated", json)

    @Implementation
    fun nativeCollectionPostLimitsFetched(limitsJson: String) = record("nativeCollectionPostLimitsFetched", limitsJson)

    @Implementation
    fun nativeOnErrorReceived(errorCode: String, requestType: String, errorBody: String) = record("nativeOnErrorReceived", errorCode, requestType, errorBody)

    @Implementation
    fun nativeDeviceLoginHistory(json: String) = record("nativeDeviceLoginHistory", json)

    @Implementation
    fun nativeLogoutComplete() = record("nativeLogoutComplete")

    @Implementation
    fun nativePurchaseFailed(productList: Array<String>, reason: String, errorCode: String) = record("nativePurchaseFailed", productList, reason, errorCode)

    @Implementation
    fun nativeValdeTorShopUrlLoaded(url: String) = record("nativeValdeTorShopUrlLoaded", url)

    @Implementation
    fun nativeCodeRedeemedWithoutActivation(unlockJson: String) = record("nativeCodeRedeemedWithoutActivation", unlockJson)

    @Implementation
    fun nativeCodeSubscriptionActivated(json: String) = record("nativeCodeSubscriptionActivated", json)

    @Implementation
    fun nativeRestartApplication() = record("nativeRestartApplication")

    @Implementation
    fun nativeHandleCameraImageCanceled() = record("nativeHandleCameraImageCanceled")

    @Implementation
    fun nativeHandleCameraImage(raw: ByteArray, length: Long) = record("nativeHandleCameraImage", raw, length)

    @Implementation
    fun nativeAccountUnlockActivated(unlockJson: String) = record("nativeAccountUnlockActivated", unlockJson)

    /** The GUI is not scaled. */
    @Implementation
    fun nativeGetGuiScale(): Float {
        record("nativeGetGuiScale")
        return 1f
    }

    /** The resource version this build expects. */
    @Implementation
    fun nativeGetResourcesVersion(): Int {
        record("nativeGetResourcesVersion")
        return Const.EXTERNAL_RESOURCE_VERSION
    }

    @Implementation
    fun nativeValdeTorFontSupported(): Boolean {
        record("nativeValdeTorFontSupported")
        return false
    }

    @Implementation
    fun nativeDynamicModulesNetworkWarning(modulesTags: String) = record("nativeDynamicModulesNetworkWarning", modulesTags)

    @Implementation
    fun nativeDynamicModulesDownloadStatus(modulesTags: String, status: Int) = record("nativeDynamicModulesDownloadStatus", modulesTags, status)

    @Implementation
    fun nativeDynamicModulesDownloaded(modulesTags: String) = record("nativeDynamicModulesDownloaded", modulesTags)

    @Implementation
    fun nativeDynamicModulesFailed(modulesTags: String, message: String, failureType: String) = record("nativeDynamicModulesFailed", modulesTags, message, failureType)

    @Implementation
    fun nativeStartResourceDownloadClicked() = record("nativeStartResourceDownloadClicked")

    @Implementation
    fun nativeAppUpdateAvailable() = record("nativeAppUpdateAvailable")

    @Implementation
    fun nativeScreenCaptureAllowed(): Boolean {
        record("nativeScreenCaptureAllowed")
        return false
    }

    /** A localizable string is its key. */
    @Implementation
    fun nativeGetLocalizableString(key: String): String {
        record("nativeGetLocalizableString", key)
        return key
    }

    @Implementation
    fun nativeGetLocalizableStringWithParams(key: String, params: Array<String>): String {
        record("nativeGetLocalizableStringWithParams", key, params)
        return stringWithParams(key, params)
    }

    @Implementation
    fun nativeAudioFinished(audioComment: String) = record("nativeAudioFinished", audioComment)

    @Implementation
    fun nativePendingDeepLinkReceived() = record("nativePendingDeepLinkReceived")

    @Implementation
    fun nativeConfirmAge() = record("nativeConfirmAge")

    @Implementation
    fun nativeTempUnlockCanBeUsed() = record("nativeTempUnlockCanBeUsed")

    @Implementation
    fun nativeTempUnlockUsed(feedbackUrl: String) = record("nativeTempUnlockUsed", feedbackUrl)

    @Implementation
    fun nativeDeepLinksFetched() = record("nativeDeepLinksFetched")

    @Implementation
    fun nativePromoCodeRequestFinished(success: Boolean, errorCode: String, message: String) = record("nativePromoCodeRequestFinished", success, errorCode, message)

    @Implementation
    fun nativeMountResFolder(path: String) = record("nativeMountResFolder", path)

    @Implementation
    fun nativeForceChangeRegion(region: String) = record("nativeForceChangeRegion", region)

    @Implementation
    fun nativeRemoteConfigFetched() = record("nativeRemoteConfigFetched")

    @Implementation
    fun nativeParentControlCallback(success: Boolean) = record("nativeParentControlCallback", success)

    @Implementation
    fun nativeRateUsScreenClosed() = record("nativeRateUsScreenClosed")

    @Implementation
    fun nativeRetailersForCountryLoaded(retailers: String) = record("nativeRetailersForCountryLoaded", retailers)

    @Implementation
    fun nativeChangePasswordCodeVerified(oobCode: String) = record("nativeChangePasswordCodeVerified", oobCode)

    @Implementation
    fun nativeOnMyCodeUnlocksReceived(unlocksJson: String) = record("nativeOnMyCodeUnlocksReceived", unlocksJson)
}
