// Stands in for the game's back end (console.backend.example /api/graphql and /files/api/graphql, go.backend.example /graphql, the older codes.service.example /api/activations), the error reports host (sentry.backend.example) and the content hosts' files in test runs.
package org.cocos2dx.cpp.backend.standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A small HTTPS server on 127.0.0.1:443 that answers the client's GraphQL requests (POST JSON
 * {operationName, variables, query}) by operationName from in-memory state, and takes the uploads
 * that its presigned URLs point at; the content hosts' files it serves as they are. Runs resolve the back-end hosts to this machine through
 * -Djdk.net.hosts.file=stubs/test/hosts and trust its certificate through stubs/test/truststore.p12.
 */
object BackendStandIn {
    const val KEYSTORE = "stubs/test/keystore.p12"
    private const val PASSWORD = "changeit"
    const val GATEWAY_HOST = "console.backend.example"
    const val REDIRECT_HOST = "go.backend.example"
    const val CODES_HOST = "codes.service.example"
    /** The host of the manifest's io.sentry.dsn; Sentry posts its envelopes to /api/<project>/envelope/. */
    const val ERROR_REPORTS_HOST = "sentry.backend.example"
    const val UPLOAD_URL = "https://$GATEWAY_HOST/files/upload"
    const val UPLOADED_FILES_URL = "https://$GATEWAY_HOST/files/uploads/"
    private const val STATIC_FILES = "standin/files"

    /** Key of the stopper that the running copy leaves in the system properties: each Robolectric sandbox loads its own copy of this class. */
    private const val STOPPER = "backend.standin.stop"

    /**
     * Purchase checks (code activation, temporary unlocks, subscriptions, in-app purchase and link
     * unlocks) are refused unless a test sets this. reset() sets it back.
     */
    @JvmStatic
    @Volatile
    var acceptPurchases = false

    private var server: HttpsServer? = null
    private var plainServer: HttpServer? = null
    private var executor: ExecutorService? = null
    private val stopper = Runnable { stop() }
    private val received = mutableListOf<String>()
    private val errorReports = mutableListOf<String>()
    private var operations = Operations(StandInData.load())
    private val gson = GsonBuilder().serializeNulls().create()

    /** Starts the server once; later calls do nothing while it runs. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        val keyStore = KeyStore.getInstance("PKCS12")
        File(System.getProperty("basedir") ?: ".", KEYSTORE).inputStream().use { keyStore.load(it, PASSWORD.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
        val sslContext = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), 443)
        val httpsServer = try {
            HttpsServer.create(address, 0)
        } catch (e: BindException) {
            // Another copy of this class (another class loader in this JVM) holds the port: stop it.
            (System.getProperties()[STOPPER] as? Runnable ?: throw e).run()
            HttpsServer.create(address, 0)
        }
        httpsServer.httpsConfigurator = HttpsConfigurator(sslContext)
        httpsServer.createContext("/") { handle(it) }
        val pool = Executors.newCachedThreadPool { Thread(it, "backend-standin").apply { isDaemon = true } }
        httpsServer.executor = pool
        httpsServer.start()
        server = httpsServer
        // The http host (moreapps.appmaker.example) on port 80, with the same static files.
        plainServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        executor = pool
        System.getProperties()[STOPPER] = stopper
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        plainServer?.stop(0)
        executor?.shutdownNow()
        server = null
        plainServer = null
        executor = null
        System.getProperties().remove(STOPPER, stopper)
    }

    /** Forgets every profile, token, post, unlock and upload, and the operations received so far. */
    @JvmStatic
    @Synchronized
    fun reset() {
        operations = Operations(StandInData.load())
        received.clear()
        errorReports.clear()
        acceptPurchases = false
    }

    /** The operationName of every GraphQL request received since the last reset, in order. */
    @JvmStatic
    @Synchronized
    fun receivedOperations(): List<String> = received.toList()

    /** Each envelope the app's Sentry sent since the last reset, as text (its header, item headers and items, a line each). */
    @JvmStatic
    @Synchronized
    fun receivedErrorReports(): List<String> = errorReports.toList()

    /** The last verification or password-reset code "mailed" to this address. */
    @JvmStatic
    @Synchronized
    fun lastEmailCode(email: String): String? = operations.outbox[email]

    /** A new release of [app] ("android", "china", "ios") is out: older versions are no longer the latest. */
    @JvmStatic
    @Synchronized
    fun publishVersion(app: String, version: String) = operations.publishVersion(app, version)

    /** The status last reported for this trigger execution ("Returned" until the client reports one). */
    @JvmStatic
    @Synchronized
    fun triggerExecutionStatus(id: String): String? = operations.executionStatus(id)

    private fun handle(exchange: HttpExchange) {
        try {
            val host = exchange.requestHeaders.getFirst("Host")?.substringBefore(':') ?: ""
            val path = exchange.requestURI.path
            val method = exchange.requestMethod
            val body = exchange.requestBody.readBytes()
            val endpoint = when {
                host == GATEWAY_HOST && path == "/api/graphql" -> Endpoint.GATEWAY
                host == GATEWAY_HOST && path == "/files/api/graphql" -> Endpoint.FILES
                host == REDIRECT_HOST && path == "/graphql" -> Endpoint.REDIRECT
                else -> null
            }
            when {
                endpoint != null && method == "POST" -> respond(exchange, 200, "application/json", graphql(exchange, endpoint, body))
                endpoint != null -> respond(exchange, 405, "text/plain", "POST only".toByteArray())
                host == GATEWAY_HOST && path == "/files/upload" && method == "POST" -> {
                    val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
                    val stored = synchronized(this) { operations.takeUpload(parseMultipart(body, contentType)) }
                    if (stored) respond(exchange, 204, "text/plain", ByteArray(0))
                    else respond(exchange, 403, "text/plain", "Upload refused".toByteArray())
                }
                host == GATEWAY_HOST && path.startsWith("/files/uploads/") && method == "GET" -> {
                    val file = synchronized(this) { operations.uploadedFile(path.removePrefix("/files/uploads/")) }
                    if (file != null) respond(exchange, 200, file.first, file.second)
                    else respond(exchange, 404, "text/plain", "Not found".toByteArray())
                }
                host == CODES_HOST && path == "/api/activations" && method == "POST" -> {
                    val (status, answer) = activateCode(exchange, body)
                    respond(exchange, status, "application/json", answer)
                }
                host == ERROR_REPORTS_HOST && path.matches(Regex("/api/[^/]+/envelope/")) && method == "POST" -> {
                    val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
                    val envelope = if (gzipped) GZIPInputStream(body.inputStream()).readBytes() else body
                    synchronized(this) { errorReports.add(envelope.decodeToString()) }
                    respond(exchange, 200, "application/json", "{}".toByteArray())
                }
                host == REDIRECT_HOST && method == "GET" -> {
                    // A code link opened in a browser before the app is installed: it waits until
                    // the app consumes it with the same token (or with none).
                    val query = parseQuery(exchange.requestURI.rawQuery)
                    val code = query["code"]
                    if (code != null) synchronized(this) { operations.addPendingScan(query["token"] ?: "", code, path) }
                    respond(exchange, 200, "text/plain", "OK".toByteArray())
                }
                else -> {
                    val file = if (method == "GET") staticFile(host, path) else null
                    if (file != null) respond(exchange, 200, URLConnection.guessContentTypeFromName(path) ?: "text/plain", file)
                    else respond(exchange, 404, "text/plain", "Not found".toByteArray())
                }
            }
        } catch (e: Exception) {
            respond(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
        } finally {
            exchange.close()
        }
    }

    /**
     * The older REST service's code activation (POST /api/activations {code, element}, the
     * session's access token as Bearer): the purchase check of UnlockByCode. Its client reads a
     * refusal from the HTTP status alone; an accepted code answers the element it unlocked.
     */
    private fun activateCode(exchange: HttpExchange, body: ByteArray): Pair<Int, ByteArray> {
        val request = JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
            ?: return 401 to gson.toJson(mapOf("message" to "Authentication required")).toByteArray()
        if (!acceptPurchases) return 403 to gson.toJson(mapOf("message" to "Purchase could not be verified")).toByteArray()
        return try {
            synchronized(this) {
                operations.execute(Endpoint.GATEWAY, "UnlockByCode", JsonObject().apply { add("input", request) }, bearer, true)
            }
            201 to gson.toJson(request.get("element")).toByteArray()
        } catch (e: GraphQLError) {
            val status = when (e.code) {
                "UNAUTHENTICATED" -> 401
                "NOT_FOUND" -> 404
                "BAD_USER_INPUT" -> 400
                else -> 409
            }
            status to gson.toJson(mapOf("message" to e.message)).toByteArray()
        }
    }

    private fun graphql(exchange: HttpExchange, endpoint: Endpoint, body: ByteArray): ByteArray {
        val request = JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        val operationName = request.get("operationName")?.takeUnless { it.isJsonNull }?.asString ?: ""
        val variables = request.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val answer = synchronized(this) {
            received.add(operationName)
            try {
                mapOf("data" to operations.execute(endpoint, operationName, variables, bearer, acceptPurchases))
            } catch (e: GraphQLError) {
                mapOf(
                    "errors" to listOf(
                        mapOf(
                            "message" to e.message,
                            "extensions" to mapOf("code" to e.code) + e.extensions
                        )
                    ),
                    "data" to null
                )
            }
        }
        return gson.toJson(answer).toByteArray(Charsets.UTF_8)
    }

    /**
     * A file that a content host serves as it is (localization CSVs, the countries config, asset
     * packs, the more-apps list):
     * stubs/test/resources/standin/files/<host><path>, or null when there is none.
     */
    private fun staticFile(host: String, path: String): ByteArray? =
        BackendStandIn::class.java.classLoader?.getResourceAsStream("$STATIC_FILES/$host$path")?.use { it.readBytes() }

    private fun respond(exchange: HttpExchange, status: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    /** Form fields of a multipart/form-data body, by name; each value keeps its raw bytes. */
    private fun parseMultipart(body: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headersEnd = part.indexOf("\r\n\r\n")
            if (headersEnd < 0) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headersEnd))?.groupValues?.get(1)
                ?: return@mapNotNull null
            name to part.substring(headersEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}

internal enum class Endpoint { GATEWAY, FILES, REDIRECT }

/** An answer refused with errors[0].extensions.code, as the client maps it to Result.ErrorType. */
internal class GraphQLError(
    val code: String,
    override val message: String,
    val extensions: Map<String, Any?> = emptyMap()
) : Exception(message)
