// Stand-in for the shop's HTTP API (core/network/ApiService), for tests and local runs: own code,
// written from ApiService, its DTOs and their callers. State lives in memory, seeded from
// stubs/seed.json (or System property lila.stub.seed); answers are computed from state and input.
// ShopStub.start() runs it in-process and sets System property lila.api.base_url; main(port) alone.
// Seeded admin logins, one per branch: lila-admin / lila-pass (lila), istasyon-admin / istasyon-pass
// (istasyon). Customers register through auth/register.
package com.renbetia.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

internal typealias Rec = MutableMap<String, Any?>

/** An API failure: HTTP status plus the envelope's error code and message. */
internal class Fail(val status: Int, val code: String, message: String) : Exception(message)

object ShopStub {
    private var server: HttpServer? = null
    private var state: State? = null

    /** http://127.0.0.1:PORT/ of the running server; image and upload addresses hang off it. */
    internal var root = ""

    /** Starts the server unless it runs, and returns (and publishes) its API base URL. */
    @Synchronized fun start(port: Int = 0): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            s.createContext("/") { handle(it) }
            s.start()
            server = s
            root = "http://127.0.0.1:${s.address.port}/"
        }
        return (root + "api/v1/").also { System.setProperty("lila.api.base_url", it) }
    }

    @Synchronized fun stop() { server?.stop(0); server = null }

    /** Drops everything the calls changed; the next call starts again from the seed. */
    @Synchronized fun reset() { state = null }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val out = try {
            val path = ex.requestURI.rawPath
            val seg = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            synchronized(this) {
                val st = state ?: State(seedText()).also { state = it }
                when {
                    seg[0] == "img" -> png(seg.last().substringBefore('.')).also { type = "image/png" }
                    seg[0] == "uploads" -> (st.files[path.trimStart('/')] ?: throw notFound()).let { type = it.first; it.second }
                    seg[0] == "pay" -> st.payPage(seg.last()).also { type = "text/html; charset=utf-8" }
                    seg.take(2) == listOf("api", "v1") -> envelope(Call(st, ex, seg.drop(2)).route(), null)
                    else -> throw notFound()
                }
            }
        } catch (t: Throwable) {
            val f = t as? Fail ?: Fail(400, "BAD_REQUEST", t.toString())
            status = f.status
            type = "application/json; charset=utf-8"
            envelope(null, f)
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun envelope(data: Any?, f: Fail?): ByteArray = json(
        mapOf("success" to (f == null), "data" to data, "error" to f?.let { mapOf("code" to it.code, "message" to it.message) }),
    ).toString().toByteArray()

    private fun seedText(): String =
        listOfNotNull(System.getProperty("lila.stub.seed"), "stubs/seed.json", "../stubs/seed.json")
            .map(::File).firstOrNull { it.isFile }?.readText() ?: error("stubs/seed.json not found")

    /** A small plain image of one colour, given as RRGGBB. */
    private fun png(hex: String): ByteArray {
        val img = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        val rgb = hex.toIntOrNull(16) ?: 0xBDBDBD
        for (x in 0 until 8) for (y in 0 until 8) img.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}

/** Runs the stand-in alone: port from the first argument (default 8080); blocks. */
fun main(args: Array<String>) {
    println(ShopStub.start(args.firstOrNull()?.toIntOrNull() ?: 8080))
    Thread.currentThread().join()
}

internal fun notFound() = Fail(404, "NOT_FOUND", "Kayıt bulunamadı")

/** JSON tree to plain Kotlin values: maps, lists, strings, booleans, Int or Double, null. */
internal fun plain(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonObject -> e.mapValuesTo(mutableMapOf()) { plain(it.value) }
    is JsonArray -> e.mapTo(mutableListOf()) { plain(it) }
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.content.toIntOrNull() ?: e.double
}

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
    is List<*> -> JsonArray(v.map(::json))
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    else -> JsonPrimitive(v.toString())
}

internal fun parse(text: String): Any? = plain(Json.parseToJsonElement(text))
