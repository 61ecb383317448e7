/*
 * Downloads, checks and mounts asset packs that arrive as loose files in app-internal storage.
 * Each pack is described by a JSON config that lists its files and their URLs. downloadAssetPacks
 * reports packs already on disk at once; on a background coroutine it either refreshes outdated
 * packs or wipes and re-fetches them, queuing one Fetch request per file under a random group id.
 * The Fetch listener maps that group back to its pack through three group-keyed maps and averages
 * the per-file progress. When every file is done it writes the ERV marker and config.json, which
 * later presence checks read, so downloadAssetPacks must set the listener before any Fetch
 * callback runs.
 */
package org.cocos2dx.cpp.dynamic_feature.downloaders

import android.app.Activity
import android.util.Log

import com.google.gson.JsonParser
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock

import java.io.File
import java.io.FileOutputStream
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Const
import org.cocos2dx.cpp.backend.BackendClientOld
import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity.ASSET_PACK_ERROR
import org.cocos2dx.cpp.utils.FileUtils

class ExternalAssetPackDownloader(val activityProvider: () -> Activity) :
    AssetPackDownloader {
    private val TAG = "ExternalAssetDownloader"
    /**
     * Resolved once, at construction, from the activity the provider returns then; it ends with a
     * slash, so pack names are appended directly.
     */
    private val fileDir = activityProvider.invoke().filesDir.absolutePath + "/"
    private val baseExternalUrl = "https://packs.example/assets/"
    private lateinit var listener: AssetPackDownloadListener
    /**
     * Maps a Fetch group id to the name of the pack it downloads; the id is picked in
     * downloadWithConfigurations and released by clearAssetPackInfo.
     */
    private val groupIdToPackMap = Collections.synchronizedMap(mutableMapOf<Int, String>())
    /**
     * Keeps the parsed config of each group until completion, when its raw JSON is written into
     * the pack folder as config.json.
     */
    private val groupIdToConfigMap =
        Collections.synchronizedMap(mutableMapOf<Int, ExternalAssetPackConfig>())
    /**
     * For each group, the percent (0 to 100) of every file URL queued so far; only URLs registered
     * in onQueued count toward the pack total.
     */
    private val groupIdToProgressMap = mutableMapOf<Int, HashMap<String, Int>>()

    /**
     * Runs up to 10 downloads at once, and its namespace keeps these downloads apart from other
     * Fetch instances.
     */
    private val fetch: Fetch =
        Fetch.getInstance(
            FetchConfiguration.Builder(activityProvider.invoke())
                .setDownloadConcurrentLimit(10)
                .setNamespace("ExternalAssetDownloader")
                .build()
        )
    private val fetchListener: FetchListener = object : FetchListener {

        override fun onAdded(download: Download) {
            // Do nothing
        }

        // A request queued with network available gets a 0% entry in its group's map, and the map
        // is created if missing; a request waiting on network only raises a warning.
        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            if (waitingOnNetwork) {
                val assetPack = groupIdToPackMap[download.group] ?: return
                listener.onNetworkWarning(assetPack)
            } else {
                groupIdToProgressMap[download.group] =
                    groupIdToProgressMap[download.group] ?: HashMap()
                groupIdToProgressMap[download.group]?.set(download.url, 0)
            }
        }

        override fun onWaitingNetwork(download: Download) {
            val assetPack = groupIdToPackMap[download.group] ?: return
            listener.onNetworkWarning(assetPack)
        }

        // The finished file's progress is stored first, so the average that follows includes it.
        // Only when every tracked file reads 100 are the ERV marker and config.json written, and
        // the group is cleared before completion is reported.
        override fun onCompleted(download: Download) {
            updateDownloadProgress(download)
            val assetPack = groupIdToPackMap[download.group] ?: return
            updateAssetPackProgress(assetPack)
            val progress: Float = getAssetPackProgress(assetPack)
            // Example: three files at 100, 100 and 100 give 300 / 300 * 100 = 100; if one is still
            // at 90, the result is below 100 and nothing is written.
            if (progress == 100f) {
                val config = groupIdToConfigMap[download.group] ?: return
                writeToFile(Const.EXTERNAL_RESOURCE_VERSION.toString(), assetPack, "ERV")
                writeToFile(config.configString, assetPack, "config.json")
                clearAssetPackInfo(assetPack)
                listener.onDownloadComplete(assetPack)
            }
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            Log.d(TAG, "Download error $download error=$error")
            // Only no connection, timeout and unknown host retry the same download and keep the
            // pack's state; any other error abandons the whole pack.
            if (isNetworkError(error)) {
                fetch.retry(download.id)
                val assetPack = groupIdToPackMap[download.group] ?: return
                listener.onNetworkWarning(assetPack)
            } else {
                // Removes every file of the group from Fetch, then deletes the partial folder on
                // disk, so the next attempt starts from nothing.
                fetch.deleteGroup(download.group)
                val assetPack = groupIdToPackMap[download.group] ?: return
                FileUtils.deleteFolders(listOf(fileDir + assetPack))
                clearAssetPackInfo(assetPack)
                handleExternalAssetPackError(assetPack, error)
            }
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            // Do nothing
        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            Log.d(TAG, "Download started $download")
        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            updateDownloadProgress(download)
            val assetPack = groupIdToPackMap[download.group] ?: return
            updateAssetPackProgress(assetPack)
        }

        override fun onPaused(download: Download) {
            // Do nothing
        }

        override fun onResumed(download: Download) {
            // Do nothing
        }

        // Cleans up the same way as a non-network error, but reports the pack as cancelled by the
        // user.
        override fun onCancelled(download: Download) {
            Log.d(TAG, "Download cancelled $download")
            fetch.deleteGroup(download.group)
            val assetPack = groupIdToPackMap[download.group] ?: return
            FileUtils.deleteFolders(listOf(fileDir + assetPack))
            clearAssetPackInfo(assetPack)
            listener.onDownloadError(assetPack, ASSET_PACK_ERROR.USER_CANCELLED)
        }

        override fun onRemoved(download: Download) {
            Log.d(TAG, "Download removed $download")
        }

        override fun onDeleted(download: Download) {
            Log.d(TAG, "Download deleted $download")
        }
    }

    data class ExternalAssetPackConfig(
        val name: String,
        val version: Int,
        val configString: String,
        val filePathToUrlList: List<Pair<String, String>>, // "path to file", "file url"
    )

    /**
     * Packs whose folder is missing are skipped without error; the ERV marker and file
     * completeness are not checked here.
     */
    override fun mountAssetPacks(assetPacks: List<String>) {
        for (assetPackName in assetPacks) {
            val location: String = getPackLocation(assetPackName) ?: continue
            CocosJniInterface.nativeMountResFolder(location)
        }
    }

    private fun getPackLocation(pack: String): String? {
        if (!FileUtils.folderExistsInInternalStorage(
                pack,
                activityProvider.invoke()
            )
        ) return null
        // Returns the pack folder path with a trailing slash, the form passed to the native mount
        // call.
        return activityProvider.invoke().filesDir.toString() + "/" + pack + "/"
    }


    /**
     * A pack counts as downloaded only if its config and every listed file exist and its ERV is
     * not below the current resource version.
     */
    override fun assetPackDownloaded(assetPack: String): Boolean {
        if (!assetPackExists(assetPack)) return false
        return !assetPackOutdated(assetPack)
    }

    override fun getNotDownloadedAssetPacks(assetPacks: List<String>): List<String> {
        return assetPacks.filter { !assetPackDownloaded(it) }
    }

    override fun downloadAssetPacks(
        assetPacks: List<String>,
        progressListener: AssetPackDownloadListener
    ) {
        // The listener is replaced on every call, so callbacks for packs started earlier go to the
        // newest listener.
        listener = progressListener
        val assetPacksToDownload = mutableListOf<String>()
        for (assetPack in assetPacks) {
            if (!assetPackDownloaded(assetPack)) assetPacksToDownload.add(assetPack)
            else listener.onDownloadComplete(assetPack)
        }
        if (assetPacksToDownload.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            for (assetPack in assetPacksToDownload) {
                // A pack that exists but is outdated goes through the version check; a missing or
                // partial pack is deleted and fetched again in full.
                if (assetPackExists(assetPack) && assetPackOutdated(assetPack))
                    updateAssetPack(assetPack)
                else downloadAssetPack(assetPack)
            }
        }
    }

    private fun updateAssetPack(assetPack: String) {
        // If the remote config has a higher version, the pack is wiped and fetched again;
        // otherwise the files are kept, and only the ERV marker is raised to the current resource
        // version.
        checkIfUpdateAvailable(assetPack) { newConfig ->
            if (newConfig != null) {
                deleteAssetPack(assetPack)
                downloadWithConfigurations(newConfig)
            } else {
                writeToFile(Const.EXTERNAL_RESOURCE_VERSION.toString(), assetPack, "ERV")
                listener.onDownloadComplete(assetPack)
            }
        }
    }

    private fun checkIfUpdateAvailable(
        assetPack: String,
        callback: (ExternalAssetPackConfig?) -> Unit
    ) {
        downloadAndParseConfigJson(assetPack) { config ->
            val currentConfig =
                getAssetPackConfigFromJson(File(fileDir + assetPack + "/config.json").readText())
            // A local config that no longer parses counts as outdated, and so does a lower
            // version; a version missing from the JSON is read as -1.
            if (currentConfig == null || currentConfig.version < config.version) callback(config)
            else callback(null)
        }
    }

    private fun downloadAssetPack(assetPack: String) {
        deleteAssetPack(assetPack)
        downloadAndParseConfigJson(assetPack) { config ->
            downloadWithConfigurations(config)
        }
    }

    private fun downloadWithConfigurations(config: ExternalAssetPackConfig) {
        // Chooses an id in 1000..2000 not held by any active group. The lock is the map's own
        // monitor, so the choice and insertion are one step with respect to other map calls.
        val groupId = synchronized(groupIdToPackMap) {
            ((1000..2000) - groupIdToPackMap.keys).random().also { groupIdToPackMap[it] = config.name }
        }
        groupIdToConfigMap[groupId] = config
        val requests = config.filePathToUrlList.map { (file, url) ->
            Request(url, fileDir + config.name + "/" + file).apply {
                this.groupId = groupId
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
        }
        fetch.addListener(fetchListener)
        fetch.enqueue(requests)
    }

    /**
     * Builds the URL from the base URL, a fixed version segment and the pack name. A missing
     * response, an empty body or an unparsable config reports INITIALIZATION_FAILED, and the
     * callback is then not called.
     */
    private fun downloadAndParseConfigJson(
        assetPack: String,
        callback: (ExternalAssetPackConfig) -> Unit
    ) {
        val url = "$baseExternalUrl" + "v/2/" + assetPack + "/config.json"
        BackendClientOld().downloadFile(url) { response ->
            val body = response?.body()
            val content = body?.string()
            if (body == null || content.isNullOrEmpty()) {
                onConfigFileDownloadError(assetPack)
                Log.d(TAG, "Configuration file is null or empty")
                return@downloadFile
            }
            val config = getAssetPackConfigFromJson(content)
            if (config == null) {
                Log.d(TAG, "Configuration file is null or empty")
                onConfigFileDownloadError(assetPack)
                return@downloadFile
            }
            callback(config)
        }
    }

    private fun writeToFile(data: String, folder: String, filename: String) {
        val dir = File(fileDir, folder)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(fileDir + folder, filename)
        // Overwrites any existing file with the string's UTF-8 bytes.
        FileOutputStream(file).use {
            it.write(data.toByteArray())
        }
    }

    /**
     * Any missing key or wrong JSON type throws inside the try block and yields null, as does any
     * name or file path that resolves outside its folder.
     */
    private fun getAssetPackConfigFromJson(json: String): ExternalAssetPackConfig? {
        try {
            val jsonObject = JsonParser.parseString(json).asJsonObject
            val name = jsonObject.get("name").asString
            // Rejects names such as "../x" or an empty name, whose folder would not lie strictly
            // inside the files directory.
            if (!isInsideFolder(fileDir, fileDir + name)) return null
            val version = jsonObject.get("version")?.asInt ?: -1
            val files = jsonObject.get("files").asJsonArray
            val filePathToUrlList = mutableListOf<Pair<String, String>>()
            for (file in files) {
                val fileObject = file.asJsonObject
                val relativePath = fileObject.get("folderPath").asString
                val urlList =
                    fileObject.get("urlList").asJsonArray.map { baseExternalUrl + name + "/" + it.asString }
                urlList.forEach { url ->
                    val filePath = relativePath + url.split("/").last()
                    if (!isInsideFolder(fileDir + name, fileDir + name + "/" + filePath)) return null
                    filePathToUrlList.add(filePath to url)
                }
            }
            return ExternalAssetPackConfig(name, version, json, filePathToUrlList)
        } catch (e: Exception) {
            return null
        }
    }

    private fun isInsideFolder(folder: String, path: String): Boolean {
        val base = File(folder).canonicalFile
        val target = File(path).canonicalFile
        // The added separator means the folder itself, or a sibling such as "/files/packX" for
        // "/files/pack", does not count as inside.
        return target.path.startsWith(base.path + File.separator)
    }

    private fun handleExternalAssetPackError(
        assetPack: String,
        error: Error
    ) {
        // Maps Fetch errors to the pack error codes; both storage-space and allocation failures
        // report not enough free space.
        val assetPackError = when (error) {
            Error.UNKNOWN -> ASSET_PACK_ERROR.UNKNOWN_ERROR
            Error.CONNECTION_TIMED_OUT, Error.UNKNOWN_HOST, Error.HTTP_NOT_FOUND, Error.NO_NETWORK_CONNECTION,
            Error.EMPTY_RESPONSE_FROM_SERVER, Error.REQUEST_NOT_SUCCESSFUL, Error.FILE_NOT_FOUND,
            Error.FETCH_FILE_SERVER_URL_INVALID, Error.INVALID_CONTENT_HASH,
            Error.FAILED_TO_UPDATE_REQUEST, Error.FETCH_FILE_SERVER_INVALID_RESPONSE,
            Error.HTTP_CONNECTION_NOT_ALLOWED -> ASSET_PACK_ERROR.NETWORK_ERROR
            Error.WRITE_PERMISSION_DENIED -> ASSET_PACK_ERROR.WRITE_PERMISSION_NEEDED
            Error.NO_STORAGE_SPACE -> ASSET_PACK_ERROR.NOT_ENOUGH_FREE_SPACE
            Error.FILE_ALLOCATION_FAILED -> ASSET_PACK_ERROR.NOT_ENOUGH_FREE_SPACE
            else -> ASSET_PACK_ERROR.INTERNAL_ERROR
        }
        listener.onDownloadError(assetPack, assetPackError)
    }

    private fun clearAssetPackInfo(assetPack: String) {
        // The group is found through the progress map, so a group that never had a file queued
        // without network wait is not cleared here.
        val group = groupIdToProgressMap.keys.firstOrNull { groupIdToPackMap[it] == assetPack }
        if (group != null) {
            groupIdToPackMap.remove(group)
            groupIdToProgressMap.remove(group)
            groupIdToConfigMap.remove(group)
        }
    }

    private fun getAssetPackProgress(assetPack: String): Float {
        val group = groupIdToProgressMap.keys.firstOrNull { groupIdToPackMap[it] == assetPack }
        if (group == null) {
            return -1f
        }
        val progressMap = groupIdToProgressMap[group] ?: return -1f
        // Averages the file percents: 100, 50 and 0 give 150 / 300 * 100 = 50. Returns -1 when the
        // pack has no tracked group.
        return progressMap.values.sum().toFloat() / (progressMap.size * 100) * 100f
    }

    private fun updateDownloadProgress(download: Download) {
        val progressMap = groupIdToProgressMap[download.group] ?: return
        // Ignored for a group whose map was never created in onQueued or was already cleared.
        progressMap[download.url] = download.progress
    }

    private fun updateAssetPackProgress(assetPack: String) {
        val progress = getAssetPackProgress(assetPack)
        // The -1 sentinel means the pack has no tracked group, so no progress is reported.
        if (progress == -1f) return
        listener.onDownloadProgress(assetPack, progress)
        Log.d(TAG, "Asset pack $assetPack progress: $progress")
    }

    private fun onConfigFileDownloadError(assetPack: String) {
        listener.onDownloadError(assetPack, ASSET_PACK_ERROR.INITIALIZATION_FAILED)
        Log.d(TAG, "Configuration file is null or empty")
    }

    private fun isNetworkError(error: Error): Boolean {
        return error in setOf(
            Error.NO_NETWORK_CONNECTION, Error.CONNECTION_TIMED_OUT, Error.UNKNOWN_HOST
        )
    }

    private fun assetPackExists(assetPack: String): Boolean {
        // config.json is written only after every file completes, so a partly downloaded pack
        // fails this check.
        val configFile = File("$fileDir$assetPack" + "/config.json")
        if (!configFile.exists()) return false
        val json = configFile.readText()
        if (json.isEmpty()) return false
        val config = getAssetPackConfigFromJson(json) ?: return false
        val files = config.filePathToUrlList.map { "$assetPack/${it.first}" }
        for (file in files) if (!File(fileDir + file).exists()) return false
        return true
    }

    private fun deleteAssetPack(assetPack: String) {
        FileUtils.deleteFolders(listOf(fileDir + assetPack))
    }

    private fun assetPackOutdated(assetPack: String): Boolean {
        return getAssetPackERV(assetPack) < Const.EXTERNAL_RESOURCE_VERSION
    }

    /**
     * A missing ERV file gives -1, so such a pack is treated as outdated whenever the resource
     * version is 0 or higher.
     */
    private fun getAssetPackERV(assetPack: String): Int {
        val file = File(fileDir + assetPack + "/ERV")
        if (!file.exists()) return -1
        return file.readText().toInt()
    }
}
