/*
 * Downloads asset packs through the Play asset pack manager and relays its state updates to a
 * single AssetPackDownloadListener. The manager is taken from the activity at construction, and
 * the init block registers one state listener that turns each status into listener calls or log
 * lines. No events reach a listener until downloadAssetPacks sets the field, and each call
 * replaces the previous listener. Failed and canceled states go through
 * handlePlayAssetDownloadError, which may quietly refetch a single pack. Downloaded packs are
 * mounted by passing their assets path to native code.
 */
package org.cocos2dx.cpp.dynamic_feature.downloaders

import android.app.Activity
import android.util.Log

import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity

class PlayAssetPackDownloader(val activityProvider: () -> Activity) : AssetPackDownloader {
    /**
     * Counts refetches for error -100 across all packs for the lifetime of this object; it is
     * never reset.
     */
    private var UNKNOWN_DOWNLOAD_ERROR_COUNTER = 0
    private val TAG = "PlayAssetPackDownloader"
    /**
     * Set once the cellular confirmation has been requested, so the dialog is shown at most once
     * per instance.
     */
    private var waitForWifiConfirmationShown = false
    private var listener: AssetPackDownloadListener? = null
    private var assetPackManager: AssetPackManager =
        AssetPackManagerFactory.getInstance(activityProvider())

    override fun mountAssetPacks(assetPacks: List<String>) {
        // Packs with no location or no assets path are skipped without notice, so mounting only
        // takes effect for packs already on the device.
        assetPacks.forEach { assetPack ->
            assetPackManager.getPackLocation(assetPack)?.assetsPath()?.let { path ->
                CocosJniInterface.nativeMountResFolder(path)
            }
        }
    }

    /**
     * A non-null pack location is taken as proof that the pack is on the device.
     */
    override fun assetPackDownloaded(assetPack: String) =
        assetPackManager.getPackLocation(assetPack) != null

    override fun getNotDownloadedAssetPacks(assetPacks: List<String>) =
        assetPacks.filter { assetPack ->
            !assetPackDownloaded(assetPack)
        }

    override fun downloadAssetPacks(
        assetPacks: List<String>,
        progressListener: AssetPackDownloadListener
    ) {
        // Only the latest listener receives events, because the shared state listener reads this
        // field.
        listener = progressListener
        assetPackManager.fetch(assetPacks)
    }

    private fun handlePlayAssetDownloadError(assetPack: String, error: Int) {
        // Internal errors are retried a limited number of times before being reported
        if (error == -100 && UNKNOWN_DOWNLOAD_ERROR_COUNTER <= 30) {
            // Refetches only the failing pack with the current listener; if no listener is set,
            // the counter still grows.
            listener?.let { listener -> downloadAssetPacks(listOf(assetPack), listener) }
            UNKNOWN_DOWNLOAD_ERROR_COUNTER++
            return
        }

        // Maps Play error codes to the activity's enum; 0 and any unlisted code become
        // UNKNOWN_ERROR.
        val errorType = when (error) {
            0 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.UNKNOWN_ERROR
            -3 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.INVALID_REQUEST
            -4 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.DOWNLOAD_NOT_FOUND
            -1 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.APP_UNAVAILABLE
            -2 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.UNAVAILABLE
            -6 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.NETWORK_ERROR
            -7 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.ACCESS_DENIED
            -10 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.NOT_ENOUGH_FREE_SPACE
            -11 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.PLAY_STORE_NOT_FOUND
            -5 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.API_NOT_AVAILABLE
            -12 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.NETWORK_UNRESTRICTED
            -100 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.INTERNAL_ERROR
            -101 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.INITIALIZATION_NEEDED
            -102 -> DynamicDeliveryActivity.ASSET_PACK_ERROR.INITIALIZATION_FAILED
            else -> DynamicDeliveryActivity.ASSET_PACK_ERROR.UNKNOWN_ERROR
        }

        listener?.onDownloadError(assetPack, errorType)
    }

    private val downloadListener = AssetPackStateUpdateListener { assetPackState ->
        when (assetPackState.status()) {
            AssetPackStatus.PENDING -> {
                Log.i(TAG, "Pending")
            }

            AssetPackStatus.COMPLETED -> {
                listener?.onDownloadComplete(assetPackState.name())
            }

            AssetPackStatus.DOWNLOADING -> {
                // Fraction of bytes done, scaled to a percentage below: for example, 50 of 200
                // bytes gives 0.25 and reports 25.
                val progress: Float =
                    (assetPackState.bytesDownloaded()
                        .toFloat() / assetPackState.totalBytesToDownload()
                        .toFloat())
                listener?.onDownloadProgress(assetPackState.name(), 100 * progress)
            }

            AssetPackStatus.FAILED -> {
                // Request failed. Notify user.
                Log.d(TAG, "Assets loading failed, code: " + assetPackState.errorCode())
                handlePlayAssetDownloadError(assetPackState.name(), assetPackState.errorCode())
            }

            AssetPackStatus.CANCELED -> {
                // Request canceled
                Log.d(TAG, "Assets loading canceled")
                handlePlayAssetDownloadError(assetPackState.name(), assetPackState.errorCode())
            }

            AssetPackStatus.WAITING_FOR_WIFI -> {
                Log.d(TAG, "Waiting for wi-fi")
                // Later WAITING_FOR_WIFI updates only log once the dialog has been requested.
                if (waitForWifiConfirmationShown) return@AssetPackStateUpdateListener

                assetPackManager.showCellularDataConfirmation(activityProvider())
                    .addOnSuccessListener { resultCode: Int? ->
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                Log.d(
                                    TAG,
                                    "Confirmation dialog has been accepted."
                                )
                            }

                            Activity.RESULT_CANCELED -> {
                                Log.d(
                                    TAG,
                                    "Confirmation dialog has been denied by the user."
                                )
                            }
                        }
                    }
                // Set right after the dialog is requested, not on its result, so a denied dialog
                // is not shown again.
                waitForWifiConfirmationShown = true
            }

            AssetPackStatus.NOT_INSTALLED -> {
                // Asset pack is not downloaded yet.
                Log.d(TAG, "assets are not installed")
            }

            AssetPackStatus.UNKNOWN -> {
                // status is unknown
                Log.d(TAG, "assets loading status unknown")
            }
        }
    }

    init {
        // Runs after downloadListener is initialized, because Kotlin initializers execute in
        // declaration order; placing this block above that property would register null.
        assetPackManager.registerListener(downloadListener)
    }
}
