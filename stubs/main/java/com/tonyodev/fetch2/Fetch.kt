// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2): downloads over HTTP(S) with HttpURLConnection on background threads.
package com.tonyodev.fetch2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The library also has LOW; this stub has only these two.
 */
enum class Priority { NORMAL, HIGH }

/**
 * The library also has Wi-Fi-only and unmetered types; this stub has only ALL, and nothing here
 * reads it.
 */
enum class NetworkType { ALL }

enum class Error {
    UNKNOWN,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    HTTP_NOT_FOUND,
    WRITE_PERMISSION_DENIED,
    NO_STORAGE_SPACE,
    NO_NETWORK_CONNECTION,
    EMPTY_RESPONSE_FROM_SERVER,
    REQUEST_NOT_SUCCESSFUL,
    FILE_NOT_FOUND,
    FETCH_FILE_SERVER_URL_INVALID,
    INVALID_CONTENT_HASH,
    FAILED_TO_UPDATE_REQUEST,
    FETCH_FILE_SERVER_INVALID_RESPONSE,
    HTTP_CONNECTION_NOT_ALLOWED,
    FILE_ALLOCATION_FAILED,
}

/** Downloads [url] into the file at path [file]. */
class Request(val url: String, val file: String) {
    var groupId: Int = 0
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

/** A snapshot of a download; progress is 0..100, or -1 while the size is unknown. */
class Download internal constructor(
    val id: Int,
    val url: String,
    val file: String,
    val group: Int,
    val progress: Int,
) {
    override fun toString() = "Download(id=$id, url=$url, file=$file, group=$group, progress=$progress)"
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

class FetchConfiguration private constructor(
    val context: Context,
    val concurrentLimit: Int,
    val namespace: String,
) {
    class Builder(context: Context) {
        private val context = context.applicationContext
        private var concurrentLimit = 1
        private var namespace = "LibGlobalFetchLib"

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int) = apply { concurrentLimit = downloadConcurrentLimit }

        fun setNamespace(namespace: String) = apply { this.namespace = namespace }

        fun build() = FetchConfiguration(context, concurrentLimit, namespace)
    }
}

/**
 * Up to the configured number of files download at once, higher priority first. Listener
 * callbacks run on the main thread, in the order the events happen.
 */
class Fetch private constructor(private val configuration: FetchConfiguration) {

    companion object {
        private const val PROGRESS_INTERVAL_MS = 250L
        private const val TIMEOUT_MS = 20_000
        private const val NETWORK_POLL_MS = 1_000L

        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }

    private val listeners = CopyOnWriteArraySet<FetchListener>()
    /**
     * Downloads live only in this map, for this instance; the library keeps them in a database
     * that outlives the process.
     */
    private val tasks = ConcurrentHashMap<Int, Task>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val sequence = AtomicLong()
    private val executor = ThreadPoolExecutor(
        configuration.concurrentLimit, configuration.concurrentLimit, 30, TimeUnit.SECONDS,
        PriorityBlockingQueue()
    ) { runnable ->
        Thread(runnable, "Fetch-" + configuration.namespace).apply { isDaemon = true }
    }.apply { allowCoreThreadTimeOut(true) }

    fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    fun enqueue(requests: List<Request>): Fetch {
        for (request in requests) {
            val task = Task(request, request.url.hashCode() * 31 + request.file.hashCode())
            tasks.put(task.id, task)?.let { old ->
                old.deleted = true
                executor.remove(old)
            }
            val download = task.snapshot()
            val waitingOnNetwork = !isNetworkAvailable()
            notifyListeners { it.onAdded(download) }
            notifyListeners { it.onQueued(download, waitingOnNetwork) }
            executor.execute(task)
        }
        return this
    }

    /** Queues a failed download again. */
    fun retry(id: Int): Fetch {
        val failed = tasks[id]
        if (failed != null && failed.failed) {
            val task = Task(failed.request, id)
            tasks[id] = task
            val download = task.snapshot()
            notifyListeners { it.onQueued(download, false) }
            executor.execute(task)
        }
        return this
    }

    /** Stops and forgets every download of the group and deletes its files. */
    fun deleteGroup(id: Int): Fetch {
        for (task in tasks.values.filter { it.request.groupId == id }) {
            task.deleted = true
            executor.remove(task)
            tasks.remove(task.id, task)
            File(task.request.file).delete()
            val download = task.snapshot()
            notifyListeners { it.onDeleted(download) }
        }
        return this
    }

    private fun notifyListeners(event: (FetchListener) -> Unit) {
        mainHandler.post {
            for (listener in listeners) event(listener)
        }
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            configuration.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    private fun errorOf(throwable: Throwable): Error {
        if (!isNetworkAvailable()) return Error.NO_NETWORK_CONNECTION
        val message = throwable.message ?: ""
        return when {
            throwable is UnknownHostException -> Error.UNKNOWN_HOST
            throwable is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
            throwable is UnknownServiceException -> Error.HTTP_CONNECTION_NOT_ALLOWED
            throwable is ConnectException -> Error.REQUEST_NOT_SUCCESSFUL
            message.contains("ENOSPC") -> Error.NO_STORAGE_SPACE
            message.contains("EACCES") || message.contains("EROFS") -> Error.WRITE_PERMISSION_DENIED
            else -> Error.UNKNOWN
        }
    }

    private inner class Task(val request: Request, val id: Int) : Runnable, Comparable<Task> {
        private val order = sequence.incrementAndGet()

        @Volatile var deleted = false
        @Volatile var failed = false
        @Volatile private var progress = 0

        fun snapshot() = Download(id, request.url, request.file, request.groupId, progress)

        override fun compareTo(other: Task): Int =
            if (request.priority != other.request.priority) other.request.priority.compareTo(request.priority)
            else order.compareTo(other.order)

        override fun run() {
            if (deleted) return
            if (!isNetworkAvailable()) {
                val waiting = snapshot()
                notifyListeners { it.onWaitingNetwork(waiting) }
                while (!isNetworkAvailable()) {
                    Thread.sleep(NETWORK_POLL_MS)
                    if (deleted) return
                }
            }
            val started = snapshot()
            notifyListeners { it.onStarted(started, emptyList(), 1) }
            try {
                download()
            } catch (e: Exception) {
                fail(errorOf(e), e)
            }
        }

        private fun download() {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                val code = connection.responseCode
                if (code == HttpURLConnection.HTTP_NOT_FOUND) return fail(Error.HTTP_NOT_FOUND, null)
                if (code !in 200..299) return fail(Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP $code"))

                val total = connection.contentLengthLong
                val file = File(request.file)
                file.parentFile?.mkdirs()
                val startTime = System.currentTimeMillis()
                var lastReport = startTime
                var downloaded = 0L
                // Unlike the library, which can resume a partial file with a range request, each
                // run opens the file fresh and starts again from byte zero.
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (deleted) return
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            progress = if (total > 0) (downloaded * 100 / total).toInt() else -1
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now
                                val bytesPerSecond = downloaded * 1000 / maxOf(1L, now - startTime)
                                val eta = if (total > 0 && bytesPerSecond > 0) (total - downloaded) * 1000 / bytesPerSecond else -1L
                                val current = snapshot()
                                notifyListeners { it.onProgress(current, eta, bytesPerSecond) }
                            }
                        }
                    }
                }
                if (deleted) return
                progress = 100
                val completed = snapshot()
                notifyListeners { it.onCompleted(completed) }
            } finally {
                connection.disconnect()
            }
        }

        private fun fail(error: Error, throwable: Throwable?) {
            if (deleted) return
            failed = true
            val download = snapshot()
            notifyListeners { it.onError(download, error, throwable) }
        }
    }
}
