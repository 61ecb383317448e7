/*
 * Callbacks through which a downloader reports per-pack progress, completion, network warnings and
 * mapped errors, each keyed by asset pack name.
 */
package org.cocos2dx.cpp.dynamic_feature.downloaders

import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity

interface AssetPackDownloadListener {
    fun onDownloadProgress(assetPack: String, progress: Float)

    fun onDownloadComplete(assetPack: String)

    fun onNetworkWarning(assetPack: String)

    fun onDownloadError(
        assetPack: String,
        error: DynamicDeliveryActivity.ASSET_PACK_ERROR
    )
}
