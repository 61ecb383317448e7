/*
 * Downloads asset packs listed in a bundled JSON config from remote URLs, unpacks them into the
 * app's files directory and mounts them into the native engine. The bundled config maps each pack
 * to descriptors and URLs, and a hashes file in the files directory records which descriptors are
 * already installed; comparing the two decides whether a pack is present, outdated or missing. A
 * pack's download is one Fetch group, tracked in concurrent maps keyed by a random group id. The
 * Fetch listener records per-URL progress, then unzips, records descriptors and reports to the
 * stored AssetPackDownloadListener. `downloadAssetPacks` must run first so that the listener is
 * set before Fetch callbacks arrive.
 */
package org.cocos2dx.cpp.dynamic_feature.downloaders

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.gson.JsonObject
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
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity.ASSET_PACK_ERROR
import org.cocos2dx.cpp.utils.FileUtils

/**
 * Takes a provider instead of an Activity, so each call reads the current Activity; the
 * constructor already calls it, so an Activity must be available at construction.
 */
class S3BucketDownloader(
    val activityProvider: () -> Activity
) : AssetPackDownloader {

    companion object {
        private const val TAG = "S3BucketAssetDownloader"

        private const val CONFIG_FILE_NAME = "odr_config_android.json"
        private const val HASHES_FILE_NAME = "asset_hashes.json"
    }

    /**
     * Ends with a slash so that pack names and file names can be concatenated directly, as
     * `fileDir + assetPack` and `fileDir + HASHES_FILE_NAME` do.
     */
    private val fileDir = activityProvider().filesDir.absolutePath + "/"

    /**
     * Shared by every pack, so the 100 ms throttle is global: an update for one pack can suppress
     * another pack's update that arrives within the same window.
     */
    private var lastTimeProgressUpdated = 0L
    /**
     * The first three maps are keyed by the Fetch group id that `downloadWithConfigurations`
     * assigns and are cleared together by `clearAssetPackInfo`; the last one caches parsed configs
     * by pack name. They are concurrent because the init coroutine, the download coroutine and
     * Fetch callbacks all touch them.
     */
    private val groupIdToConfigMap: MutableMap<Int, AssetPackConfig> = ConcurrentHashMap()
    private val groupIdToPackMap: MutableMap<Int, String> = ConcurrentHashMap()
    private val groupIdToProgressMap: MutableMap<Int, HashMap<String, Int>> = ConcurrentHashMap()
    private val assetToConfigMap: MutableMap<String, AssetPackConfig> =
        ConcurrentHashMap()
    /**
     * Set only by `downloadAssetPacks`; the Fetch callbacks and `handleExternalAssetPackError`
     * read it without checking, so they depend on that call having happened first.
     */
    private lateinit var listener: AssetPackDownloadListener

    private val progressUpdateDelay: Long = 100L
    private val fetch: Fetch

    init {
        // Up to 10 files download in parallel, and the namespace keeps this downloader's Fetch
        // database apart from other Fetch users.
        val fetchConfiguration = FetchConfiguration.Builder(activityProvider())
            .setDownloadConcurrentLimit(10)
            .setNamespace(TAG)
            .build()
        fetch = Fetch.getInstance(fetchConfiguration)

        // Warms `assetToConfigMap` in the background with one config per top-level key of the
        // bundled file; packs whose entry fails to parse are skipped and fall back to the lazy
        // parse in `getPackConfig`.
        CoroutineScope(Dispatchers.IO).launch {
            val odrString = getMainConfigFileString()
            if (odrString != null) {
                val jsonObject = JsonParser.parseString(odrString).asJsonObject
                for (assetPack in jsonObject.keySet()) {
                    val config = getAssetPackConfigFromJson(assetPack, odrString)
                    if (config != null) {
                        assetToConfigMap[assetPack] = config
                    }
                }
            }
        }
    }

    /**
     * Hands each pack's directory under filesDir to the native engine's resource search path,
     * whether or not that directory has been filled yet.
     */
    override fun mountAssetPacks(assetPacks: List<String>) {
        for (assetPack in assetPacks) {
            getPackLocation(assetPack)?.let {
                CocosJniInterface.nativeMountResFolder(it)
            }
        }
    }

    /**
     * Extracts every entry into `destDirPath`, creating directories as needed and overwriting
     * files of the same name, and rethrows any failure so that `onCompleted` can delete the pack
     * and report an error.
     */
    private fun unzipArchive(zipFilePath: String, destDirPath: String) {
        try {
            // Ensure the destination directory exists
            val destDir = File(destDirPath)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }

            // Open the ZIP file for reading
            ZipFile(zipFilePath).use { zipFile ->
                // Iterate over each entry in the ZIP file
                zipFile.entries().asSequence().forEach { zipEntry ->
                    // Get the name of the entry (file or directory)
                    val entryName = zipEntry.name
                    // `canonicalPath` resolves ".." segments, so a name such as "../x" yields a
                    // path outside `destDir` and fails the prefix test below.
                    val entryDestination = File(destDir, entryName)

                    // Skip entries that would end up outside the destination directory
                    if (!entryDestination.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        return@forEach
                    }

                    // Create directories if the entry is a directory
                    if (zipEntry.isDirectory) {
                        entryDestination.mkdirs()
                    } else {
                        // Make sure parent directories exist
                        entryDestination.parentFile?.let {
                            if (!it.exists()) {
                                it.mkdirs()
                            }
                        }

                        // Extract the file
                        zipFile.getInputStream(zipEntry).use { input ->
                            BufferedOutputStream(entryDestination.outputStream()).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }

            println("Successfully extracted $zipFilePath to $destDirPath")
        } catch (e: Exception) {
            println("An error occurred: ${e.message}")
            // Rethrown after printing so the caller still sees the failure.
            throw e
        }
    }


    /**
     * A pack counts as downloaded only when both its recorded descriptors and its unzipped folder
     * are present and the recorded descriptors match the config exactly.
     */
    override fun assetPackDownloaded(assetPack: String): Boolean {
        if (!assetPackExists(assetPack)) return false

        return !assetPackOutdated(assetPack)
    }


    /**
     * Each call reads the hashes file and the bundled config again through the helpers, so it
     * costs file I/O per pack.
     */
    override fun getNotDownloadedAssetPacks(assetPacks: List<String>): List<String> {
        return assetPacks.filter { !assetPackDownloaded(it) }
    }

    /**
     * Splits the request: packs already downloaded are reported complete at once on the caller's
     * thread, and the rest are fetched on an IO coroutine.
     */
    override fun downloadAssetPacks(
        assetPacks: List<String>,
        progressListener: AssetPackDownloadListener
    ) {
        listener = progressListener

        val packsToDownload = mutableListOf<String>()

        for (assetPack in assetPacks) {
            if (!assetPackDownloaded(assetPack)) {
                packsToDownload.add(assetPack)
            } else {
                listener.onDownloadComplete(assetPack)
            }
        }

        // Nothing left to fetch, so no coroutine is started.
        if (packsToDownload.isEmpty()) return

        CoroutineScope(Dispatchers.IO).launch {
            for (assetPack in packsToDownload) {
                // An existing but outdated pack is updated incrementally; a pack that does not
                // count as existing is wiped and downloaded in full.
                if (assetPackExists(assetPack) && assetPackOutdated(assetPack)) {
                    updateAssetPack(assetPack)
                } else {
                    downloadAssetPack(assetPack)
                }
            }
        }
    }

    /**
     * Starts one Fetch group for the given config; completion, errors and progress for it arrive
     * later through `fetchListener`, which finds the pack and config by the group id stored here.
     */
    private fun downloadWithConfigurations(config: AssetPackConfig) {
        val files = config.folderDescriptorToUrlList.map { it.first }
        Log.d(TAG, "Downloading $files")

        // Picks an id from 1000..2000 that no in-flight group uses, so up to 1001 packs can be
        // tracked at once without colliding.
        val id = ((1000..2000) - groupIdToPackMap.keys).random()
        val pack = config.name
        groupIdToPackMap[id] = pack
        groupIdToConfigMap[id] = config

        val requests = config.folderDescriptorToUrlList.map {
            val subPack = it.first.path
            // Each file goes to `<filesDir>/<pack>/<descriptor path>`; `onCompleted` later
            // rebuilds the same path to find the zip it unzips.
            Request(it.second, getPackLocation(pack) + "/" + subPack).apply {
                groupId = id
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
        }

        // Enqueue the download.
        fetch.addListener(fetchListener)
        // Re-adding the same listener object on every call relies on Fetch's handling of an
        // already-registered listener.
        fetch.enqueue(requests)

        // Only a warning: the requests stay enqueued and Fetch waits for a network, since
        // `networkType` is ALL.
        if (!isNetworkAvailable()) {
            listener.onNetworkWarning(pack)
        }
    }

    /**
     * Removes the whole `<filesDir>/<pack>` folder; the hashes-file records are handled
     * separately.
     */
    private fun deleteAssetPack(assetPack: String) {
        FileUtils.deleteFolders(listOf(fileDir + assetPack))
    }

    /**
     * Deletes only the named files inside the pack folder and leaves their hashes-file records to
     * `deleteFileDescriptors`.
     */
    private fun deleteFiles(assetPack: String, files: List<FolderDescriptor>) {
        getPackLocation(assetPack)?.let { location ->
            for (file in files) {
                val current = File(location + file.path)
                if (current.exists()) {
                    current.delete()
                }
            }

        }
    }

    /**
     * Brings an installed pack in line with the config: descriptors recorded locally but absent
     * from the config are deleted from disk and from the hashes file, and only descriptors absent
     * locally are downloaded.
     */
    internal fun updateAssetPack(assetPack: String) {
        val config = getPackConfig(assetPack) ?: return

        val currentFiles = getFileDescriptors(assetPack)
        // With no recorded descriptors there is nothing to diff against, so nothing is updated.
        if (currentFiles.isNullOrEmpty()) return

        // get list of hashed files to download
        val downloadFiles = config.folderDescriptorToUrlList.map { it.first }

        // delete old files if any left
        val toRemove = currentFiles.filter { !downloadFiles.contains(it) }
        // Files and hashes-file records are removed together so the record keeps matching what is
        // on disk.
        if (toRemove.isNotEmpty()) {
            deleteFiles(assetPack, toRemove)
            deleteFileDescriptors(assetPack, toRemove)
        }

        // download new files if any
        val toDownload = downloadFiles.filter { !currentFiles.contains(it) }

        val modifiedConfig = if (toDownload.isEmpty()) {
            config
        } else {
            getConfigWithMissingFiles(config, toDownload)
        }

        downloadWithConfigurations(modifiedConfig)
    }

    /**
     * Keeps the original URLs and order, dropping pairs whose descriptor is not in
     * `downloadFiles`.
     */
    private fun getConfigWithMissingFiles(
        config: AssetPackConfig,
        downloadFiles: List<FolderDescriptor>
    ): AssetPackConfig {
        val newConfig = config.folderDescriptorToUrlList.filter { it.first in downloadFiles }
        return AssetPackConfig(config.name, newConfig)
    }

    /**
     * Full download: the old folder and its recorded descriptors are cleared first so
     * `assetPackExists` and `assetPackOutdated` cannot see stale state mixed with new files.
     */
    internal fun downloadAssetPack(assetPack: String) {
        deleteAssetPack(assetPack)
        // Only the descriptors recorded for this pack are removed; other packs' entries in the
        // hashes file stay.
        getFileDescriptors(assetPack)?.let { deleteFileDescriptors(assetPack, it) }

        getPackConfig(assetPack)?.let { downloadWithConfigurations(it) }
    }

    /**
     * Returns the cached config, or re-reads and parses the bundled file on a miss; the parser
     * also stores the result in the cache, so later calls hit it.
     */
    private fun getPackConfig(pack: String): AssetPackConfig? {
        val config = assetToConfigMap[pack]
        if (config != null) {
            return config
        } else {
            // A missing or unreadable bundled file reports INITIALIZATION_FAILED and yields null.
            val odrString = getMainConfigFileString() ?: run {
                Log.d(TAG, "Configuration file does not exist or is empty")
                onConfigFileDownloadError(pack)
                return null
            }

            // Null here means the pack key is absent or an entry lacks a field, and is reported
            // the same way.
            val assetPackConfig = getAssetPackConfigFromJson(pack, odrString)
            if (assetPackConfig == null) {
                Log.d(TAG, "Configuration file is invalid")
                onConfigFileDownloadError(pack)
            }
            return assetPackConfig
        }
    }

    private fun onConfigFileDownloadError(assetPack: String) {
        // A pack checked before any download (a Play pack, say) has no stored listener to tell.
        if (::listener.isInitialized) listener.onDownloadError(assetPack, ASSET_PACK_ERROR.INITIALIZATION_FAILED)
    }

    /**
     * Needs an active network reporting the INTERNET capability; it does not test whether that
     * network actually reaches the server.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            activityProvider().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        network ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Errors in this set are retried in `onError` instead of failing the pack.
     */
    private fun isNetworkError(error: Error): Boolean {
        val networkErrors = setOf(
            Error.NO_NETWORK_CONNECTION,
            Error.CONNECTION_TIMED_OUT,
            Error.UNKNOWN_HOST,
        )
        return networkErrors.contains(error)
    }

    /**
     * Maps a Fetch error to the app's error code and reports it; storage errors map to
     * NOT_ENOUGH_FREE_SPACE, connection and server errors to NETWORK_ERROR, UNKNOWN to
     * UNKNOWN_ERROR, and any other to INTERNAL_ERROR.
     */
    private fun handleExternalAssetPackError(assetPack: String, error: Error) {
        val assetPackError = when (error) {
            Error.WRITE_PERMISSION_DENIED -> ASSET_PACK_ERROR.WRITE_PERMISSION_NEEDED
            Error.NO_STORAGE_SPACE -> ASSET_PACK_ERROR.NOT_ENOUGH_FREE_SPACE
            Error.FILE_ALLOCATION_FAILED -> ASSET_PACK_ERROR.NOT_ENOUGH_FREE_SPACE
            Error.UNKNOWN -> ASSET_PACK_ERROR.UNKNOWN_ERROR
            Error.CONNECTION_TIMED_OUT,
            Error.UNKNOWN_HOST,
            Error.HTTP_NOT_FOUND,
            Error.NO_NETWORK_CONNECTION,
            Error.EMPTY_RESPONSE_FROM_SERVER,
            Error.REQUEST_NOT_SUCCESSFUL,
            Error.FILE_NOT_FOUND,
            Error.FETCH_FILE_SERVER_URL_INVALID,
            Error.INVALID_CONTENT_HASH,
            Error.FAILED_TO_UPDATE_REQUEST,
            Error.FETCH_FILE_SERVER_INVALID_RESPONSE,
            Error.HTTP_CONNECTION_NOT_ALLOWED -> ASSET_PACK_ERROR.NETWORK_ERROR

            else -> ASSET_PACK_ERROR.INTERNAL_ERROR
        }
        listener.onDownloadError(assetPack, assetPackError)
    }

    /**
     * True when the recorded descriptors differ from the config's; false when the pack has no
     * config, so unknown packs are never updated.
     */
    internal fun assetPackOutdated(assetPack: String): Boolean {
        val config = getPackConfig(assetPack) ?: return false
        val currentFiles = getFileDescriptors(assetPack)
        // No hashes file or no record for the pack counts as outdated.
        if (currentFiles.isNullOrEmpty()) return true

        // Example: config {A,B} with local {A} is outdated because B is missing; local {A,B,C} is
        // outdated because it has one more; local {B,A} is current since order is ignored.
        val downloadFiles = config.folderDescriptorToUrlList.map { it.first }

        // some files from the configuration are missing locally
        return if (!currentFiles.containsAll(downloadFiles)) {
            true
            // there are more local files than in the configuration
        } else currentFiles.size > downloadFiles.size
    }

    /**
     * Requires a config, at least one recorded descriptor, and a non-empty folder named after the
     * first descriptor's path with ".zip" removed.
     */
    internal fun assetPackExists(assetPack: String): Boolean {
        val config = getPackConfig(assetPack) ?: return false
        val currentFiles = getFileDescriptors(assetPack)

        if (currentFiles.isNullOrEmpty()) return false

        val downloadFiles = config.folderDescriptorToUrlList.map { it.first }

        // zip file
        val firstFile = downloadFiles.firstOrNull() ?: return true
        // Example: a first path "pack/art.zip" gives the folder `<filesDir>/pack/art`; every
        // ".zip" occurrence in the path is removed, not only a trailing one.
        val unzippedFileName = firstFile.path.replace(".zip", "")
        val unzippedDir = File(fileDir + unzippedFileName)
        if (!unzippedDir.exists()) return false
        if (!unzippedDir.isDirectory) return false

        // `listFiles` returns null when the folder cannot be listed, which counts as not existing.
        return unzippedDir.listFiles()?.isNotEmpty() ?: false
    }

    /**
     * Drives each download group from queueing to completion; every callback finds its pack
     * through `groupIdToPackMap`, so callbacks for groups already cleared are ignored.
     */
    private val fetchListener = object : FetchListener {
        override fun onAdded(download: Download) {
            Log.d(TAG, "onAdded $download")
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            // Only downloads queued with a network get a progress entry; a file queued while
            // waiting is not counted in the pack's total until Fetch queues it again.
            if (waitingOnNetwork) {
                groupIdToPackMap[download.group]?.let {
                    listener.onNetworkWarning(it)
                }
            } else {
                // Registering each URL at 0 makes the group's total cover every queued file before
                // any of them reports progress.
                val group = download.group
                if (groupIdToProgressMap[group] == null) {
                    groupIdToProgressMap[group] = hashMapOf()
                }
                groupIdToProgressMap[group]?.set(download.url, 0)
            }
        }

        override fun onWaitingNetwork(download: Download) {
            Log.d(TAG, "onWaitingNetwork $download")
            groupIdToPackMap[download.group]?.let {
                listener.onNetworkWarning(it)
            }
        }

        // Runs per file; the pack is finished only when every registered URL is at 100, as
        // computed by `getAssetPackProgress`.
        override fun onCompleted(download: Download) {
            updateDownloadProgress(download)
            val assetPack = groupIdToPackMap[download.group] ?: return
            updateAssetPackProgress(assetPack)
            // Example: two files at 100 give 200 / 200 * 100 = 100f; a file still at 99 keeps the
            // result below 100 and this block is skipped.
            if (getAssetPackProgress(assetPack) == 100f) {
                val config = groupIdToConfigMap[download.group] ?: return

                for (file in config.folderDescriptorToUrlList) {
                    val start = System.currentTimeMillis()
                    val zipFilePath = fileDir + assetPack + "/" + file.first.path
                    try {
                        // Every zip in the config is unzipped into `<filesDir>/<config name>`, the
                        // folder the files were downloaded into.
                        unzipArchive(zipFilePath, fileDir + config.name)
                    } catch (e: Exception) {
                        // One failed archive wipes the whole pack and its tracking so the next
                        // check sees it as missing.
                        deleteAssetPack(assetPack)
                        clearAssetPackInfo(assetPack)
                        listener.onDownloadError(assetPack, ASSET_PACK_ERROR.INTERNAL_ERROR)
                        return
                    }
                    // delete zip file
                    val zipFile = File(zipFilePath)
                    if (zipFile.exists()) zipFile.delete()
                    Log.d(
                        TAG,
                        "Unzipped $assetPack with time ${System.currentTimeMillis() - start} ms"
                    )
                }

                // Descriptors are recorded only after every archive unzipped, so a crash before
                // this point leaves the pack reported as not downloaded.
                addFolderDescriptors(assetPack, config.folderDescriptorToUrlList.map { it.first })
                clearAssetPackInfo(assetPack)
                listener.onDownloadComplete(assetPack)
            }
        }

        // Network errors retry the single download and warn; any other error drops the whole
        // group, since a partial pack cannot be used.
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            Log.d(TAG, "Download error $download error=$error")

            if (isNetworkError(error)) {
                fetch.retry(download.id)
                groupIdToPackMap[download.group]?.let {
                    listener.onNetworkWarning(it)
                }
            } else {
                // The pack folder and tracking are removed before the error is reported, so a
                // retry from the listener starts from a clean state.
                fetch.deleteGroup(download.group)
                groupIdToPackMap[download.group]?.let {
                    deleteAssetPack(it)
                    clearAssetPackInfo(it)
                    handleExternalAssetPackError(it, error)
                }
            }
        }

        // Stores the file's percent and pushes the pack's combined percent through the throttle.
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            updateDownloadProgress(download)

            groupIdToPackMap[download.group]?.let {
                updateAssetPackProgress(it)
            }
        }

        override fun onPaused(download: Download) {
            Log.d(TAG, "onPaused $download")
        }

        override fun onResumed(download: Download) {
            Log.d(TAG, "onResumed $download")
        }

        // Cancellation is handled like a fatal error: the group and folder are removed and
        // USER_CANCELLED is reported.
        override fun onCancelled(download: Download) {
            Log.d(TAG, "Download cancelled $download")
            fetch.deleteGroup(download.group)
            groupIdToPackMap[download.group]?.let {
                deleteAssetPack(it)
                clearAssetPackInfo(it)
                listener.onDownloadError(it, ASSET_PACK_ERROR.USER_CANCELLED)
            }
        }

        override fun onRemoved(download: Download) {
            Log.d(TAG, "onRemoved $download")
        }

        override fun onDeleted(download: Download) {
            Log.d(TAG, "onDeleted $download")
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            Log.d(TAG, "onDownloadBlockUpdated $download")
        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            Log.d(TAG, "onStarted $download")
        }
    }

    /**
     * Only updates groups that `onQueued` already registered; a download from an unknown group is
     * ignored.
     */
    private fun updateDownloadProgress(download: Download) {
        val group = download.group
        val groupProgressMap = groupIdToProgressMap[group] ?: return
        groupProgressMap[download.url] = download.progress
    }

    /**
     * Returns the mean percent of the pack's registered files, or -1 when the pack has no progress
     * map.
     */
    private fun getAssetPackProgress(assetPack: String): Float {
        // get id by pack name
        val id = groupIdToProgressMap.keys.find {
            val currentAssetPack = groupIdToPackMap[it]
            currentAssetPack == assetPack
        } ?: run {
            // will not interrupt other assetPack's
            return -1f
        }

        val progressMap = groupIdToProgressMap[id] ?: run {
            // will not interrupt other assetPack's
            return -1f
        }

        // Example: three files at 100, 50 and 0 give 150 / 300 * 100 = 50f.
        val totalOfFiles = progressMap.size * 100
        val totalProgress = progressMap.values.sum()
        return totalProgress.toFloat() / totalOfFiles.toFloat() * 100f
    }

    /**
     * Runs the block at most once per `progressUpdateDelay` ms across all packs; the first call
     * always runs because the clock is far past the initial 0.
     */
    private fun S3BucketDownloader.runIfDelayReached(function: () -> Unit) {
        val now = System.currentTimeMillis()
        // Skipped calls are dropped, not deferred, so an update near completion may never be
        // reported through this path.
        if (now - lastTimeProgressUpdated < progressUpdateDelay) return

        function.invoke()
        lastTimeProgressUpdated = now
    }

    /**
     * Logs every computed value, though the listener receives only the throttled ones.
     */
    private fun updateAssetPackProgress(assetPack: String) {
        val progress = getAssetPackProgress(assetPack)
        Log.d(TAG, "Asset pack $assetPack progress: $progress")
        runIfDelayReached {
            listener.onDownloadProgress(assetPack, progress)
        }
    }

    /**
     * Same folder `deleteAssetPack` removes and `downloadWithConfigurations` writes into, with a
     * trailing slash.
     */
    private fun getPackLocation(pack: String): String {
        return activityProvider().filesDir.path + "/" + pack + "/"
    }

    /**
     * Finds the group through `groupIdToProgressMap`, so a group that never got a progress map is
     * not found and its entries in the other maps stay.
     */
    private fun clearAssetPackInfo(assetPack: String) {
        // try to get id by asset pack
        val id = groupIdToProgressMap.keys.find {
            val currentAssetPack = groupIdToPackMap[it]
            currentAssetPack == assetPack
        } ?: run {
            // will not interrupt other assetPack's
            return
        }

        groupIdToPackMap.remove(id)
        groupIdToProgressMap.remove(id)
        groupIdToConfigMap.remove(id)
    }

    /**
     * Parses one pack's array from the config JSON; each element's "h", "p" and "u" strings become
     * a descriptor plus a full URL, and any missing key or wrong type returns null.
     */
    private fun getAssetPackConfigFromJson(
        assetPack: String,
        json: String
    ): AssetPackConfig? {
        // The condition tests a fixed literal that does not contain "stage", so the second base
        // URL is the one used.
        val baseUrl = if ("prodChina".contains("stage")) {
            "https://cdn-stage.example/app-data/"
        } else {
            "https://files.example/files/app-data-prod/"
        }

        return try {
            val jsonObject = JsonParser.parseString(json).asJsonObject

            // A pack absent from the JSON makes `get` return null and the chained call throw,
            // which the catch turns into null.
            val packJson = jsonObject.get(assetPack).asJsonArray
            val packDescriptors = packJson.map { pack ->
                val packJO = pack.asJsonObject
                val hash = packJO.get("h").asString
                val path = packJO.get("p").asString
                val url = packJO.get("u").asString

                FolderDescriptor(hash, path) to baseUrl + url
            }
            val assetPackConfig = AssetPackConfig(assetPack, packDescriptors)
            // Caching here means `getPackConfig` and the init coroutine both fill the same map.
            assetToConfigMap[assetPack] = assetPackConfig
            assetPackConfig
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns null for a missing asset or any read failure, which callers treat as having no
     * config.
     */
    private fun getMainConfigFileString(): String? {
        return try {
            val ins: InputStream = activityProvider().assets.open(CONFIG_FILE_NAME)

            ins.bufferedReader().use { it.readText() }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Overwrites the file in full; an empty `folder` writes straight into `fileDir`.
     */
    private fun writeToFile(data: String, folder: String, filename: String) {
        val dir = File(fileDir, folder)
        if (!dir.exists()) dir.mkdirs()

        val file = File(fileDir + folder, filename)
        FileOutputStream(file).use { output ->
            output.write(data.toByteArray())
        }
    }

    /**
     * Replaces the pack's recorded descriptors that share a path with a new one, then appends the
     * new ones. Example: record [{h1: a.zip}] plus new [{h2: a.zip}] yields [{h2: a.zip}].
     */
    private fun addFolderDescriptors(assetPack: String, addFiles: List<FolderDescriptor>) {
        val hashesString = readHashesFileString()

        val jsonObject = JsonParser.parseString(hashesString ?: "{}").asJsonObject

        // A missing hashes file or pack key starts from an empty array, so the first completed
        // pack creates the file.
        val array = jsonObject.get(assetPack) ?: JsonParser.parseString("[]")
        val packArray = array.asJsonArray

        val currentFiles = packArray.map {
            val json = it.asJsonObject
            val hash = json.keySet().first()
            val path = json.get(hash).asString

            FolderDescriptor(hash, path)
        }

        // Matching is by path only, so an old hash for the same path is replaced rather than kept
        // beside the new one.
        val filesToRemove = currentFiles.filter { current ->
            addFiles.map { it.path }.contains(current.path)
        }

        // remove old files with same path
        for (file in filesToRemove) {
            // Removal relies on `JsonElement` equality comparing contents, so the rebuilt object
            // matches the stored one.
            packArray.remove(getFileJO(file))
        }

        // add new files
        for (file in addFiles) {
            packArray.add(getFileJO(file))
        }

        jsonObject.add(assetPack, packArray)

        val jsonString = jsonObject.toString()
        writeToFile(jsonString, "", HASHES_FILE_NAME)
    }

    /**
     * Removes only exact hash-and-path matches from the pack's array; with no hashes file or no
     * record for the pack it does nothing.
     */
    private fun deleteFileDescriptors(assetPack: String, removeFiles: List<FolderDescriptor>) {
        if (removeFiles.isEmpty()) return

        // Unlike `addFolderDescriptors`, a missing file is not created here.
        val hashesString = readHashesFileString() ?: return

        val jsonObject = JsonParser.parseString(hashesString).asJsonObject

        val packArray = jsonObject.get(assetPack)?.asJsonArray ?: return

        // remove files
        for (file in removeFiles) {
            packArray.remove(getFileJO(file))
        }

        jsonObject.add(assetPack, packArray)

        val jsonString = jsonObject.toString()
        writeToFile(jsonString, "", HASHES_FILE_NAME)
    }

    /**
     * Builds a single-key object of hash to path, the shape every array element in the hashes file
     * has; hash and path are inserted into the JSON text as they are.
     */
    private fun getFileJO(file: FolderDescriptor): JsonObject {
        val string = "{\"${file.hash}\": \"${file.path}\"}"
        return JsonParser.parseString(string).asJsonObject
    }

    /**
     * Null means there is no hashes file, and an empty list means the file has no entry for this
     * pack; callers treat both as not installed.
     */
    private fun getFileDescriptors(assetPack: String): List<FolderDescriptor>? {
        val hashesString = readHashesFileString() ?: return null

        val jsonObject = JsonParser.parseString(hashesString).asJsonObject

        // Each element is read as its first key and that key's string value.
        val packArray = jsonObject.get(assetPack)?.asJsonArray ?: return emptyList()

        return packArray.map {
            val json = it.asJsonObject
            val hash = json.keySet().first()
            val path = json.get(hash).asString

            FolderDescriptor(hash, path)
        }
    }

    /**
     * Null when the file is absent; a read failure is not caught here.
     */
    private fun readHashesFileString(): String? {
        val file = File(fileDir + HASHES_FILE_NAME)
        if (!file.exists()) return null

        return file.readText()
    }

    /**
     * Equality over both hash and path is what the `contains`, `containsAll` and `in` checks in
     * the diff logic compare.
     */
    private data class FolderDescriptor(
        val hash: String,
        val path: String
    )

    /**
     * `name` is the pack name, and each pair couples a descriptor with the full URL it downloads
     * from.
     */
    private data class AssetPackConfig(
        val name: String,
        val folderDescriptorToUrlList: List<Pair<FolderDescriptor, String>>
    )
}
