// Stand-in for the app's servers (sign-in, user discovery, version status, configuration, video/event,
// coaching, install/support, push registration). It runs on this machine only: the JVM's hosts file
// (target/standin/hosts, from stubs/server/hosts.txt by tools/standin.py) maps each host the app names to its address,
// and its certificate (target/standin/server.p12, made at build time) is trusted through javax.net.ssl.trustStore.
// Endpoints are registered per part in Routes.kt and answer from the data files under stubs/server/data.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Request(
    val method: String,
    val path: String,
    val host: String,
    val query: Map<String, String>,
    val params: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
)

class Response(
    val status: Int = 200,
    val body: String = "",
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
    val bytes: ByteArray = body.toByteArray(),
)

object StandInServer {
    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private var started = false

    /**
     * What the handlers keep between calls (a star, a note, an assignment), as JDK values; [reset] clears it.
     * Kept in the system properties, so that every Robolectric sandbox (each loads its own copy of this class)
     * sees the one that the serving copy writes.
     */
    val state: MutableMap<String, Any> = shared("standin.state") { ConcurrentHashMap<String, Any>() }

    /** Every request received, as "METHOD /path", newest last (shared as [state] is). */
    val received: MutableList<String> = shared("standin.received") { java.util.Collections.synchronizedList(mutableListOf<String>()) }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> shared(key: String, make: () -> T): T = System.getProperties().computeIfAbsent(key) { make() } as T

    val dataDir: File = File(System.getProperty("standin.data", "stubs/server/data"))

    /** Registers [handler] for [method] and a path pattern whose `{name}` segments match any one segment. */
    fun route(method: String, pattern: String, handler: (Request) -> Response) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** The text of a data file under stubs/server/data. */
    fun data(path: String): String = File(dataDir, path).readText()

    fun json(path: String, status: Int = 200) = Response(status, data(path))

    /** The JPEG picture at [path] under the data, or 404 when there is none. */
    fun jpeg(path: String): Response =
        File(dataDir, path).takeIf { it.isFile }?.let { Response(bytes = it.readBytes(), contentType = "image/jpeg") } ?: Response(404)

    fun reset() {
        state.clear()
        received.clear()
    }

    @Synchronized
    fun start() {
        if (started) return
        started = true
        registerRoutes()
        val address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"))
        val server = try {
            HttpsServer.create(InetSocketAddress(address, 443), 0)
        } catch (e: BindException) {
            return // another class loader of this JVM serves already
        }
        val keys = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("standin.keystore", "target/standin/server.p12")).inputStream().use { load(it, PASSWORD) }
        }
        val context = SSLContext.getInstance("TLS")
        context.init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASSWORD) }.keyManagers, null, null)
        server.httpsConfigurator = HttpsConfigurator(context)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in server").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath
        val method = exchange.requestMethod
        received += "$method $path"
        val response = try {
            dispatch(exchange, method, path, uri.rawQuery)
        } catch (e: Exception) {
            e.printStackTrace()
            Response(500, """{"message":"${e.javaClass.simpleName}"}""")
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange, method: String, path: String, rawQuery: String?): Response {
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        for (route in routes) {
            if (route.method != method) continue
            val params = match(route.segments, segments) ?: continue
            val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = exchange.requestBody.readBytes().decodeToString()
            return route.handler(Request(method, path, headers["host"].orEmpty().substringBefore(':'), query, params, headers, body))
        }
        return Response(404, """{"message":"no stand-in for $method $path"}""")
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.lastOrNull() == "**") {
            if (segments.size < pattern.size - 1) return null
        } else if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((i, p) in pattern.withIndex()) {
            when {
                p == "**" -> params["**"] = segments.drop(i).joinToString("/")
                p.startsWith("{") && p.endsWith("}") -> params[p.substring(1, p.length - 1)] = segments[i]
                p != segments[i] -> return null
            }
        }
        return params
    }

    private val PASSWORD = "standin".toCharArray()
}
