// Part of the back-end stand-in: the files hosts the code downloads from, serving stubs/test/resources/standin/static/<host>/<path>.
package org.cocos2dx.cpp.backend.standin

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLConnection

/** Answers a GET with the file stored under the request's host and path (the query is ignored), or 404. */
internal object StaticFiles {
    private const val ROOT = "standin/static"

    fun handle(exchange: HttpExchange) {
        try {
            val host = exchange.requestHeaders.getFirst("Host")?.substringBefore(':') ?: ""
            val name = "$ROOT/$host${exchange.requestURI.path}"
            val body = if (exchange.requestMethod == "GET" && ".." !in name) read(name) else null
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.set("Content-Type", URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun read(name: String): ByteArray? =
        StaticFiles::class.java.classLoader?.getResourceAsStream(name)?.use { it.readBytes() }
            ?: File(System.getProperty("basedir") ?: ".", "stubs/test/resources/$name").takeIf { it.isFile }?.readBytes()
}
