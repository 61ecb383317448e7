/*
 * Downloads and mounts asset packs on request from native code, which reaches this activity
 * through Linker.dynamicApplication once onCreate has run. downloadAssetPacksByTags mounts the
 * packs already present and reports to native code if nothing is missing. Otherwise it queues a
 * DownloadInstance keyed by the joined tags and splits the missing packs between the S3 and Play
 * downloaders using DynamicModulesConfig.isExternalAssetPack. Both downloaders report through one
 * shared listener. The listener finds every queued instance containing the pack and forwards
 * progress, warnings, failures and completion over CocosJniInterface, removing an instance once it
 * fails or finishes. The lateinit downloaders are unset until onCreate, so no request may come
 * earlier.
 */
package org.cocos2dx.cpp.dynamic_feature

import android.os.Bundle
import android.util.Log
import kotlin.math.roundToInt
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.dynamic_feature.downloaders.AssetPackDownloadListener
import org.cocos2dx.cpp.dynamic_feature.downloaders.PlayAssetPackDownloader
import org.cocos2dx.cpp.dynamic_feature.downloaders.S3BucketDownloader
import org.cocos2dx.cpp.utils.DynamicModulesConfig
import org.cocos2dx.cpp.utils.Utils
import org.cocos2dx.lib.Cocos2dxActivity

abstract class DynamicDeliveryActivity : Cocos2dxActivity(), DynamicApplicationInterface {

    private var TAG: String = "DynamicDeliveryActivity"

    private val queue = DownloadQueue()

    private lateinit var s3bucketDownloader: S3BucketDownloader
    private lateinit var playAssetPackDownloader: PlayAssetPackDownloader

    /**
     * Shared by both downloaders; each callback logs and then hands off to the matching private
     * handler, which looks up the queued instances by pack name.
     */
    private val assetPackDownloadListener = object : AssetPackDownloadListener {
        override fun onDownloadProgress(assetPack: String, progress: Float) {
            Log.d(TAG, "Asset pack $assetPack download progress: $progress")
            onDownloadStatus(assetPack, progress)
        }

        override fun onDownloadComplete(assetPack: String) {
            Log.d(TAG, "Asset pack $assetPack download complete")
            onSuccessfulDownload(assetPack)
        }

        override fun onNetworkWarning(assetPack: String) {
            Log.d(TAG, "Asset pack $assetPack network warning")
            onDownloadNetworkWarning(assetPack)
        }

        override fun onDownloadError(assetPack: String, error: ASSET_PACK_ERROR) {
            Log.d(TAG, "Asset pack $assetPack download error: ${error.errorText}")
            onDownloadFailed(assetPack, error)
        }
    }

    /**
     * Every pack is checked with the S3 downloader, whichever source it comes from; input order is
     * kept, and an empty list gives an empty result.
     */
    override fun getNotDownloadedAssetPacks(assetPackList: List<String>): List<String> {
        Log.d(TAG, "Start checking asset packs $assetPackList")
        val notDownloadedAssetPacks = ArrayList<String>()

        for (assetPack in assetPackList) {
            if (!s3bucketDownloader.assetPackDownloaded(assetPack)) {
                notDownloadedAssetPacks.add(assetPack)
            }
        }

        return notDownloadedAssetPacks
    }

    /**
     * The tags are used directly as asset pack names, and the joined string serves as the queue
     * key and as the tag sent back to native code.
     */
    override fun downloadAssetPacksByTags(tags: List<String>) {
        val tagsInKey = Utils.listToString(tags, ",")

        // A repeat request with the same key while one is still queued is dropped without any
        // callback to native code.
        if (queue.inDownload(tagsInKey)) {
            Log.d(TAG, "Asset packs $tags already downloading")
            return
        }

        val notDownloadedAssetPacks = getNotDownloadedAssetPacks(tags)
        val downloadedAssetPacks = tags.filter { !notDownloadedAssetPacks.contains(it) }

        // Packs already present are mounted at once, even when others still have to be downloaded.
        if (downloadedAssetPacks.isNotEmpty()) {
            mountAssetPacks(downloadedAssetPacks)
        }

        if (notDownloadedAssetPacks.isEmpty()) {
            CocosJniInterface.nativeDynamicModulesDownloaded(tagsInKey)
            mountAssetPacks(tags)
        } else {
            Log.d(TAG, "Assets not downloaded $notDownloadedAssetPacks")
            downloadAssetPacks(notDownloadedAssetPacks, tagsInKey)
        }
    }

    private fun downloadAssetPacks(assetPacksToDownload: List<String>, tagsInKey: String) {
        // The instance is queued before any download starts, so early callbacks can find it. Both
        // list arguments receive the missing packs, so the instance tracks progress only for
        // those, not for every tag.
        queue.add(tagsInKey, assetPacksToDownload, assetPacksToDownload)

        val s3AssetPacks = assetPacksToDownload.filter { DynamicModulesConfig.isExternalAssetPack(it) }
        val playAssetPacks = assetPacksToDownload.filter { !DynamicModulesConfig.isExternalAssetPack(it) }

        if (s3AssetPacks.isNotEmpty()) {
            s3bucketDownloader.downloadAssetPacks(s3AssetPacks, assetPackDownloadListener)
        }

        if (playAssetPacks.isNotEmpty()) {
            playAssetPackDownloader.downloadAssetPacks(playAssetPacks, assetPackDownloadListener)
        }

        // Reports 0% for the whole key once the downloads have been started.
        CocosJniInterface.nativeDynamicModulesDownloadStatus(tagsInKey, 0)
    }

    private fun onDownloadFailed(assetPack: String, error: ASSET_PACK_ERROR) {
        val instances = queue.get(assetPack)
        if (instances.isEmpty()) {
            return
        }

        // Only NETWORK_ERROR maps to the Network failure type; every other error is reported as
        // Other.
        val failureType = when (error) {
            ASSET_PACK_ERROR.NETWORK_ERROR -> ODRFailureType.NETWORK
            else -> ODRFailureType.OTHER
        }

        // This loops over the list copied by get, so removing from the queue here does not disturb
        // the loop; once removed, later callbacks for the instance's other packs find nothing.
        instances.forEach {
            CocosJniInterface.nativeDynamicModulesFailed(it.tag, CocosJniInterface.getLocalizableString(error.errorText), failureType.value)
            queue.remove(it)
        }

        Log.d(TAG, error.name)
    }

    private fun onDownloadNetworkWarning(assetPack: String) {
        val instances = queue.get(assetPack)
        if (instances.isEmpty()) {
            return
        }

        // A warning only notifies native code; the instance stays queued and keeps its progress.
        instances.forEach { instance ->
            CocosJniInterface.nativeDynamicModulesNetworkWarning(instance.tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the downloaders after registering this activity; each gets a lambda that returns
        // this activity.
        Linker.dynamicApplication = this

        playAssetPackDownloader = PlayAssetPackDownloader(activityProvider = { this })
        s3bucketDownloader = S3BucketDownloader(activityProvider = { this })
    }

    /**
     * Each instance receives its own average percent, e.g. packs at 50 and 0 give (50 + 0) / (2 ×
     * 100) × 100 = 25, which rounds to 25.
     */
    private fun onDownloadStatus(assetPack: String, progress: Float) {
        val instances = queue.get(assetPack)
        if (instances.isEmpty()) {
            return
        }

        instances.forEach { instance ->
            instance.updateAssetPackProgress(assetPack, progress)
            val percent = instance.downloadedPercent().roundToInt()

            CocosJniInterface.nativeDynamicModulesDownloadStatus(instance.tag, percent)
        }
    }

    private fun onSuccessfulDownload(assetPack: String) {
        Log.d(TAG, "onSuccessfulDownload $assetPack")
        val instances = queue.get(assetPack)
        if (instances.isEmpty()) {
            return
        }

        // The pack is marked done and its progress forced to 100; the instance is mounted,
        // reported and dropped only when the count of completed packs matches its list and the
        // average reaches 100.
        instances.forEach { instance ->
            instance.downloadedAssetPackList.add(assetPack)
            onDownloadStatus(assetPack, 100.toFloat())

            if (instance.isDownloaded()) {
                mountAssetPacks(instance.assetPackList)
                CocosJniInterface.nativeDynamicModulesDownloaded(instance.tag)
                queue.remove(instance)
            }
        }
    }

    /**
     * Each downloader receives only the packs from its own source, and it is not called when it
     * has none.
     */
    private fun mountAssetPacks(assetPackList: List<String>) {
        val s3AssetPacks = assetPackList.filter { DynamicModulesConfig.isExternalAssetPack(it) }
        val playAssetPacks = assetPackList.filter { !DynamicModulesConfig.isExternalAssetPack(it) }

        if (s3AssetPacks.isNotEmpty()) {
            s3bucketDownloader.mountAssetPacks(s3AssetPacks)
        }

        if (playAssetPacks.isNotEmpty()) {
            playAssetPackDownloader.mountAssetPacks(playAssetPacks)
        }
    }

    /**
     * value is the string passed to native code as the failure type.
     */
    enum class ODRFailureType(val value: String) {
        OTHER("Other"),
        NETWORK("Network")
    }

    /**
     * errorText is passed through CocosJniInterface.getLocalizableString before it reaches native
     * code, while the constant name is only logged.
     */
    enum class ASSET_PACK_ERROR(val errorText: String) {
        APP_UNAVAILABLE("ODR_APP_UNAVAILABLE"),
        UNAVAILABLE("ODR_UNAVAILABLE"),
        INVALID_REQUEST("ODR_INVALID_REQUEST"),
        DOWNLOAD_NOT_FOUND("ODR_DOWNLOAD_NOT_FOUND"),
        API_NOT_AVAILABLE("ODR_API_NOT_AVAILABLE"),
        NETWORK_ERROR("ODR_NETWORK_ERROR"),
        ACCESS_DENIED("ODR_ACCESS_DENIED"),
        NOT_ENOUGH_FREE_SPACE("ODR_NOT_ENOUGH_SPACE"),
        PLAY_STORE_NOT_FOUND("ODR_PLAY_STORE_NOT_FOUND"),
        NETWORK_UNRESTRICTED("ODR_NETWORK_UNRESTRICTED"),
        INTERNAL_ERROR("ODR_INTERNAL_ERROR"),
        INITIALIZATION_NEEDED("ODR_INITIALIZATION_NEEDED"),
        INITIALIZATION_FAILED("ODR_INITIALIZATION_FAILED"),
        UNKNOWN_ERROR("ODR_UNKNOWN_ERROR"),
        WRITE_PERMISSION_NEEDED("ODR_WRITE_PERMISSION_NEEDED"),
        USER_CANCELLED("USER_CANCELLED")
    }


    /**
     * Tracks one queued request: the packs it waits for, those completed, and the last progress
     * reported per pack.
     */
    class DownloadInstance(
            var tag: String = "",
            var assetPackList: List<String>,
            var inDownloadList: List<String>
    ) {
        var downloadedAssetPackList: MutableList<String> = ArrayList()
        var assetPackToProgressMap: MutableMap<String, Float> = mutableMapOf()

        /**
         * Every pack starts at 0, so the average counts packs that have not reported yet.
         */
        init {
            for (assetPack in assetPackList) {
                assetPackToProgressMap[assetPack] = 0.0F
            }
        }

        fun updateAssetPackProgress(assetPack: String, progress: Float) {
            assetPackToProgressMap[assetPack] = progress
        }

        fun isDownloaded(): Boolean {
            return downloadedAssetPackList.size == assetPackList.size && downloadedPercent() == 100.0F
        }

        /**
         * Averages progress across all packs on a 0–100 scale, e.g. three packs at 100, 100 and 40
         * give 240 / 300 × 100 = 80.
         */
        fun downloadedPercent(): Float {
            return assetPackToProgressMap.values.sum() / (assetPackToProgressMap.size * 100) * 100
        }
    }

    /**
     * Declared inner so it can log with the activity's TAG; instances stay in insertion order, and
     * add keeps their tags unique.
     */
    inner class DownloadQueue {
        var instancesList: ArrayList<DownloadInstance> = ArrayList()

        fun inDownload(tag: String): Boolean {
            instancesList.forEach { instance ->
                if (instance.tag == tag) {
                    return true
                }
            }

            return false
        }

        /**
         * Adding a tag that is already queued does nothing, so the existing instance and its
         * progress are kept.
         */
        fun add(tag: String, allAssetPackList: List<String>, toDownloadAssetPackList: List<String>) {
            if (inDownload(tag)) {
                return
            }

            val instance = DownloadInstance(tag, allAssetPackList, toDownloadAssetPackList)
            instancesList.add(instance)

            Log.d(TAG, "Assets $allAssetPackList added to download queue")
        }

        /**
         * Returns a new list, because one pack can belong to several queued requests whose tag
         * lists overlap.
         */
        fun get(assetPack: String): List<DownloadInstance> {
            val list = ArrayList<DownloadInstance>()

            instancesList.forEach {
                if (it.assetPackList.contains(assetPack)) {
                    list.add(it)
                }
            }

            if (list.isEmpty()) {
                Log.d(TAG, "Asset pack $assetPack not found in download list")
            }

            return list
        }

        /**
         * Removal uses the default identity equality, so only this exact instance is dropped.
         */
        fun remove(instance: DownloadInstance) {
            instancesList.remove(instance)

            Log.d(TAG, "Assets ${instance.downloadedAssetPackList} removed from download queue")
        }

        fun removeByTag(tag: String) {
            // Iterate backwards so removals don't shift the indices still to visit
            for (i in instancesList.size - 1 downTo 0) {
                val instance = instancesList[i]
                if (instance.tag == tag) {
                    instancesList.remove(instance)
                    Log.d(TAG, "Assets ${instance.downloadedAssetPackList} removed from download queue")
                }
            }
        }
    }
}
