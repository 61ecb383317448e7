/*
 * Contract for checking, fetching and mounting named asset packs: find the missing ones, download
 * them with a listener, then mount them.
 */
package org.cocos2dx.cpp.dynamic_feature.downloaders

interface AssetPackDownloader {
    fun getNotDownloadedAssetPacks(assetPacks: List<String>): List<String>
    fun downloadAssetPacks(assetPacks: List<String>, progressListener: AssetPackDownloadListener)
    fun mountAssetPacks(assetPacks: List<String>)
    fun assetPackDownloaded(assetPack: String): Boolean

}
