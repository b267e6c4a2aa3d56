// Stand-in for the shop's HTTP API (core/network/ApiService): state and endpoints. Own code, written
// from ApiService, its DTOs and their callers; answers are computed from the state and the input.
package com.renbetia.stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.text.Normalizer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

private val STATUSES = listOf("pending", "confirmed", "preparing", "on_way", "delivered", "cancelled")
private val PRODUCT_KEYS = listOf("name", "slug", "category_id", "description", "short_description", "meta_description",
    "meta_keywords", "price", "discount_price", "stock", "sku", "images", "featured", "today_delivery", "is_active")
private val KINDS = listOf("products", "categories")
private val CATEGORY_KEYS = listOf("name", "slug", "description", "image", "parent_id", "sort_order", "is_active")

@Suppress("UNCHECKED_CAST")
internal class State(seedText: String) {
    private val seed = parse(seedText) as Rec
    private fun list(key: String) = seed[key] as? MutableList<Rec> ?: mutableListOf()
    val branches = list("branches"); val cats = list("categories"); val prods = list("products")
    val banners = list("banners"); val admins = list("admins")
    val settings = seed["settings"] as? Map<String, Map<String, Any?>> ?: emptyMap()
    val users = mutableListOf<Rec>(); val wish = mutableListOf<Rec>(); val orders = mutableListOf<Rec>()
    val threads = mutableListOf<Rec>(); val msgs = mutableListOf<Rec>()
    val devices = mutableMapOf<String, String>(); val payments = mutableMapOf<String, Rec>()
    val userTokens = mutableMapOf<String, Rec>(); val adminTokens = mutableMapOf<String, Rec>()
    val files = mutableMapOf<String, Pair<String, ByteArray>>()

    /** The payment page: shows the order; no payment is taken, so the order stays unpaid. */
    fun payPage(token: String) = (payments[token] ?: throw notFound()).let {
        "<html><body><h3>PayTR (stand-in)</h3><p>${it["order_number"]}: ${it["total_amount"]} TL, ${it["payment_status"]}</p></body></html>"
    }.toByteArray()
}

internal fun int(x: Any?): Int = (x as? Number)?.toInt() ?: x.toString().toInt()
private fun num(x: Any?): Double = (x as? Number)?.toDouble() ?: x.toString().toDouble()
private fun nid(l: List<Rec>) = (l.maxOfOrNull { int(it["id"]) } ?: 0) + 1
private fun round2(d: Double) = Math.round(d * 100) / 100.0
private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
private fun token() = UUID.randomUUID().toString()
private fun digits(x: Any?) = x?.toString().orEmpty().filter(Char::isDigit).takeLast(10)
private fun slug(s: String) = Normalizer.normalize(s.lowercase().replace('ı', 'i'), Normalizer.Form.NFD)
    .replace(Regex("\\p{M}"), "").replace(Regex("[^a-z0-9]+"), "-").trim('-')
private fun Map<*, *>.pick(vararg k: String): Rec = k.associateWithTo(mutableMapOf()) { this[it] }
private fun url(x: Any?) = (x as? String)?.let { if ("://" in it) it else ShopStub.root + it }
private fun images(p: Rec) = (p["images"] as? List<*>).orEmpty().map { it.toString() }
private fun invalid(msg: String) = Fail(422, "VALIDATION", msg)

/** One API request: the path segments after /api/v1/, query, body and bearer token. */
@Suppress("UNCHECKED_CAST")
internal class Call(private val s: State, ex: HttpExchange, private val seg: List<String>) {
    private val method: String = ex.requestMethod
    private val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
    private val raw = ex.requestBody.readBytes()
    private val ctype = ex.requestHeaders.getFirst("Content-Type").orEmpty()
    private val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
    private val body: Rec by lazy { if (raw.isEmpty() || ctype.startsWith("multipart")) mutableMapOf() else parse(raw.decodeToString()) as Rec }
    private val b: String by lazy {
        (q["branch"] ?: body["branch"] as? String)?.takeIf { id -> s.branches.any { it["id"] == id } }
            ?: throw Fail(404, "BRANCH_NOT_FOUND", "Şube bulunamadı")
    }
    private val Rec.here get() = this["branch"] == b
    private val Rec.live get() = this["is_active"] != false
    private var p = listOf<String>()

    /** Matches method and path pattern ("*" = one segment, kept in [p]). */
    private fun on(m: String, pattern: String): Boolean {
        val ps = pattern.split('/')
        if (m != method || ps.size != seg.size || ps.indices.any { ps[it] != "*" && ps[it] != seg[it] }) return false
        p = ps.indices.filter { ps[it] == "*" }.map { seg[it] }
        return true
    }

    private fun qi(k: String) = q[k]?.toIntOrNull()
    private fun pid() = p[0].toIntOrNull() ?: throw notFound()
    private fun req(k: String) = (body[k] as? String)?.trim()?.takeIf { it.isNotEmpty() } ?: throw invalid("$k gerekli")
    private fun user() = bearer?.let(s.userTokens::get) ?: throw Fail(401, "UNAUTHORIZED", "Giriş yapmanız gerekiyor")

    fun route(): Any? = with(s) {
        if (seg.firstOrNull() == "admin" && seg.getOrNull(1) != "login") {
            val a = bearer?.let(adminTokens::get) ?: throw Fail(401, "UNAUTHORIZED", "Yönetici girişi gerekiyor")
            if (a["branch"] != b) throw Fail(403, "FORBIDDEN", "Bu şube için yetkiniz yok")
        }
        when {
            on("GET", "branches") -> branches.map { it.pick("id", "name", "short", "address", "phone", "hours", "color", "site_url").img(it["image"]) }
            on("GET", "categories") -> cats.filter { it.here && it.live }.sortedBy { int(it["sort_order"] ?: 0) }.map { catV(it, false) }
            on("GET", "products") -> page(prods.filter { it.here && it.live && matches(it) && (q["featured"] != "1" || it["featured"] == true) &&
                (q["today_delivery"] != "1" || it["today_delivery"] == true) }).map { prodV(it, false) }
            on("GET", "products/featured") -> prods.filter { it.here && it.live && it["featured"] == true }.take(qi("per_page") ?: 12).map { prodV(it, false) }
            on("GET", "products/*") -> prodV(product(p[0], false), false)
            on("GET", "banners") -> banners.filter { it.here }
                .map { it.pick("id", "title", "subtitle", "link_url", "button_text", "button_link", "position", "type").img(it["image"]) }
            on("GET", "settings") -> settings[b].orEmpty().mapValues { it.value?.toString().orEmpty() }

            on("POST", "auth/register") -> {
                val email = req("email").lowercase()
                if (users.any { it["email"] == email }) throw Fail(409, "EMAIL_TAKEN", "Bu e-posta zaten kayıtlı")
                signIn(mutableMapOf("id" to nid(users), "name" to req("name"), "email" to email, "password" to req("password"),
                    "phone" to body["phone"], "address" to null, "avatar" to null, "branch" to body["branch"]).also { users += it })
            }
            on("POST", "auth/login") -> signIn(users.firstOrNull { it["email"] == req("email").lowercase() && it["password"] == body["password"] }
                ?: throw Fail(401, "INVALID_CREDENTIALS", "E-posta veya şifre hatalı"))
            on("GET", "auth/me") -> user().let { mapOf("user" to it.pick("id", "name", "email", "phone", "address", "avatar"), "branch" to it["branch"]) }

            on("GET", "wishlist") -> { val u = user()
                wish.filter { it["user_id"] == u["id"] && it.here }.mapNotNull { w ->
                    prods.firstOrNull { it["id"] == w["product_id"] }?.let { pr ->
                        prodV(pr, false).pick("name", "slug", "category_name", "price", "discount_price", "effective_price", "in_stock", "image")
                            .apply { put("wishlist_id", w["id"]); put("product_id", pr["id"]) }
                    }
                }
            }
            on("POST", "wishlist") -> { val u = user(); val id = product(int(body["product_id"]).toString(), false)["id"]
                val w = wish.firstOrNull { it["user_id"] == u["id"] && it["product_id"] == id }
                    ?: mutableMapOf("id" to nid(wish), "user_id" to u["id"], "branch" to b, "product_id" to id).also { wish += it }
                mapOf("wishlist_id" to w["id"], "product_id" to id)
            }
            on("DELETE", "wishlist/*") -> { val u = user()
                mapOf("removed" to wish.filter { it["user_id"] == u["id"] && it.here && it["product_id"] == pid() }.also { wish.removeAll(it) }.size)
            }

            on("POST", "orders") -> createOrder()
            on("GET", "orders") -> user().let { u -> orders.filter { it["user_id"] == u["id"] && it.here }.reversed().map(::summaryV) }
            on("GET", "orders/*") -> detailV(myOrder())
            on("POST", "orders/*/cancel") -> { val o = myOrder()
                if (o["status"] !in STATUSES.take(2)) throw Fail(409, "NOT_CANCELLABLE", "Bu sipariş iptal edilemez")
                setStatus(o, "cancelled")
                mapOf("id" to o["id"].toString(), "status" to o["status"].toString())
            }
            on("GET", "orders/track/*") -> detailV(order(pid()).takeIf { o -> digits(o["customer_phone"]).let { it.isNotEmpty() && it == digits(q["phone"]) } }
                ?: throw notFound())

            on("POST", "devices") -> { val t = req("token"); devices[t] = b; mapOf("token" to t, "branch" to b) }
            on("DELETE", "devices") -> mapOf("removed" to if (devices.remove(req("token")) != null) 1 else 0)

            on("POST", "payment/paytr/init") -> { val o = order(int(body["order_id"]))
                if (o["status"] == "cancelled") throw Fail(409, "ORDER_CANCELLED", "Sipariş iptal edilmiş")
                // No payment provider is contacted here: the token is a random UUID mapped to the
                // order in payments, and both iframe_url and redirect_url point at this stub's own
                // pay page, which only shows the order and never changes payment_status from
                // unpaid, whereas with PayTR the token comes from PayTR's own service and its page
                // takes the payment.
                val t = token().also { payments[it] = o }
                val page = "${ShopStub.root}pay/$t"
                o.pick("order_number").apply { putAll(mapOf("order_id" to o["id"], "amount" to o["total_amount"], "token" to t, "iframe_url" to page,
                    "redirect_url" to page, "success_pattern" to "/payment_success", "fail_pattern" to "/payment_fail")) }
            }

            on("POST", "chat/threads") -> {
                val th = mutableMapOf("id" to nid(threads), "branch" to b, "customer_name" to req("name"), "customer_phone" to body["phone"],
                    "customer_token" to req("customer_token"), "status" to "open", "created_at" to now())
                val m = post(th, req("body"))
                threads += th
                mapOf("thread_id" to th["id"], "message_id" to m["id"], "branch" to b)
            }
            on("GET", "chat/threads/*/messages") -> { val th = thread(q["customer_token"]); val since = qi("since") ?: 0
                msgs.filter { it["thread_id"] == th["id"] && int(it["id"]) > since }.map { it.pick("id", "sender_type", "sender_name", "body", "created_at") }
            }
            on("POST", "chat/threads/*/messages") -> thread(body["customer_token"]).let { mapOf("message_id" to post(it, req("body"))["id"], "thread_id" to it["id"]) }

            on("POST", "admin/login") -> {
                val a = admins.firstOrNull { it["username"] == body["username"] && it["password"] == body["password"] &&
                    (body["branch"] == null || it["branch"] == body["branch"]) } ?: throw Fail(401, "INVALID_CREDENTIALS", "Kullanıcı adı veya şifre hatalı")
                mapOf("token" to token().also { adminTokens[it] = a }, "branch" to a["branch"])
            }
            on("GET", "admin/dashboard") -> { val os = orders.filter { it.here }; val ps = prods.filter { it.here }
                mapOf("orders_total" to os.size, "orders_pending" to os.count { it["status"] == "pending" },
                    "revenue_total" to os.filter { it["status"] != "cancelled" }.sumOf { num(it["total_amount"]) },
                    "products_active" to ps.count { it.live }, "chats_open" to threads.count { it.here && it["status"] == "open" })
                    .mapValues { round2(num(it.value)) }
            }
            on("GET", "admin/products") -> page(prods.filter { it.here && matches(it) &&
                (qi("is_active")?.let { a -> it.live == (a == 1) } ?: (q["include_inactive"] == "1" || it.live)) }).map { prodV(it, true) }
            on("GET", "admin/products/*") -> prodV(product(p[0], true), true)
            on("POST", "admin/products") -> prodV(saveProduct(null), true)
            on("PATCH", "admin/products/*") -> prodV(saveProduct(product(p[0], true)), true)
            on("DELETE", "admin/*/*") && p[0] in KINDS -> (if (p[0] == KINDS[0]) product(p[1], true) else category())
                .also { prods.remove(it); cats.remove(it) }.let { mapOf("deleted" to it["id"]) }
            on("POST", "admin/*/*/image") && p[0] in KINDS -> { val r = if (p[0] == KINDS[0]) product(p[1], true) else category(); val f = upload()
                if (p[0] == KINDS[0]) r["images"] = listOf(f) + images(r) else r["image"] = f
                mapOf("id" to r["id"], "stored_path" to f, "image" to url(f), "images" to (images(r).ifEmpty { listOf(f) }).map(::url))
            }
            on("POST", "admin/products/bulk-price") -> { val d = num(body["delta_tl"]); val all = int(body["include_inactive"] ?: 1) == 1
                val n = prods.filter { it.here && (all || it.live) }.count { pr ->
                    val old = num(pr["price"])
                    pr["price"] = round2(maxOf(0.0, old + d))
                    pr["discount_price"]?.let { pr["discount_price"] = round2(maxOf(0.0, num(it) + d)) }
                    pr["price"] != old
                }
                mapOf("updated" to n, "delta_tl" to d)
            }
            on("GET", "admin/categories") -> cats.filter { it.here && (q["include_inactive"] == "1" || it.live) }
                .sortedBy { int(it["sort_order"] ?: 0) }.map { catV(it, true) }
            on("GET", "admin/categories/*") -> catV(category(), true)
            on("POST", "admin/categories") -> catV(save(cats, null, CATEGORY_KEYS) { it.putIfAbsent("sort_order", 0) }, true)
            on("PATCH", "admin/categories/*") -> catV(save(cats, category(), CATEGORY_KEYS), true)
            on("GET", "admin/orders") -> orders.filter { it.here && (q["status"].isNullOrEmpty() || it["status"] == q["status"]) }.reversed().map(::summaryV)
            on("GET", "admin/orders/*") -> detailV(order(pid()))
            on("PATCH", "admin/orders/*") -> { val o = order(pid()); val st = body["status"] as? String
                if (st == null || st !in STATUSES) throw invalid("Geçersiz durum: $st")
                setStatus(o, st)
                mapOf("id" to o["id"], "updated" to 1)
            }
            else -> throw Fail(404, "NOT_FOUND", "Uç nokta yok: $method ${seg.joinToString("/")}")
        }
    }

    private fun page(l: List<Rec>): List<Rec> {
        val per = (qi("per_page") ?: 20).coerceAtLeast(1)
        return l.drop(((qi("page") ?: 1).coerceAtLeast(1) - 1) * per).take(per)
    }

    private fun matches(pr: Rec): Boolean {
        val text = q["q"]?.trim().orEmpty()
        return (qi("category_id")?.let { int(pr["category_id"]) == it } ?: true) &&
            (text.isEmpty() || listOf("name", "short_description", "description", "sku").any { (pr[it] as? String)?.contains(text, true) == true })
    }

    private fun product(key: String, all: Boolean) =
        s.prods.firstOrNull { it.here && (all || it.live) && (it["id"].toString() == key || it["slug"] == key) } ?: throw notFound()
    private fun category() = s.cats.firstOrNull { it.here && it["id"].toString() == p.last() } ?: throw notFound()
    private fun order(id: Int) = s.orders.firstOrNull { it.here && it["id"] == id } ?: throw notFound()
    private fun myOrder(): Rec { val u = user(); return order(pid()).takeIf { it["user_id"] == u["id"] } ?: throw notFound() }

    private fun thread(tok: Any?): Rec {
        val th = s.threads.firstOrNull { it.here && it["id"] == pid() } ?: throw notFound()
        if (tok == null || th["customer_token"] != tok) throw Fail(403, "FORBIDDEN", "Bu konuşma size ait değil")
        return th
    }

    private fun post(th: Rec, text: String): Rec = mutableMapOf("id" to nid(s.msgs), "thread_id" to th["id"], "sender_type" to "customer",
        "sender_name" to th["customer_name"], "body" to text, "created_at" to now()).also { s.msgs += it }

    private fun signIn(u: Rec) = mapOf("token" to token().also { s.userTokens[it] = u }, "user" to u.pick("id", "name", "email", "phone", "address", "avatar"))

    /** Cancelling puts the lines' quantities back into stock. */
    private fun setStatus(o: Rec, st: String) {
        if (st == "cancelled" && o["status"] != "cancelled") (o["items"] as List<Rec>).forEach { l ->
            s.prods.firstOrNull { it["id"] == l["product_id"] }?.let { it["stock"] = int(it["stock"] ?: 0) + int(l["quantity"]) }
        }
        o["status"] = st
    }

    /** The total comes from the current prices of the lines; stock is checked and taken. */
    private fun createOrder(): Any? {
        val items = (body["items"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        if (items.isEmpty()) throw Fail(422, "EMPTY_CART", "Sepet boş")
        val o = body.pick("customer_email", "delivery_address", "delivery_date", "delivery_time", "delivery_name", "delivery_phone", "notes")
        o += mapOf("customer_name" to req("customer_name"), "customer_phone" to req("customer_phone"))
        val lines = items.mapIndexed { i, it ->
            val pr = product(int(it["product_id"]).toString(), false)
            val qty = int(it["quantity"] ?: it["qty"] ?: 1)
            if (qty < 1 || qty > int(pr["stock"] ?: 0)) throw Fail(422, "OUT_OF_STOCK", "${pr["name"]}: stok yetersiz")
            val price = prodV(pr, false)["effective_price"] as Double
            pr to mutableMapOf("id" to i + 1, "product_id" to pr["id"], "product_slug" to pr["slug"], "product_name" to pr["name"],
                "quantity" to qty, "price" to price, "total" to round2(price * qty), "image" to images(pr).firstOrNull())
        }
        lines.forEach { (pr, l) -> pr["stock"] = int(pr["stock"]) - int(l["quantity"]) }
        val id = nid(s.orders)
        o += mapOf("id" to id, "branch" to b, "user_id" to bearer?.let(s.userTokens::get)?.get("id"), "order_number" to "${b.take(3).uppercase()}-${10000 + id}",
            "items" to lines.map { it.second }, "total_amount" to round2(lines.sumOf { num(it.second["total"]) }), "status" to "pending",
            "payment_status" to "unpaid", "payment_method" to (body["payment_method"] ?: "bank_transfer"), "message" to (body["note"] ?: body["message"]),
            "chat_thread_id" to null, "created_at" to now())
        s.orders += o
        return mapOf("id" to id, "order_number" to o["order_number"], "total" to o["total_amount"], "status" to o["status"])
    }

    /** Applies the body's [keys] to a new record of [list] or to [old], after the checks. */
    private fun save(list: MutableList<Rec>, old: Rec?, keys: List<String>, check: (Rec) -> Unit = {}): Rec {
        val m: Rec = old?.toMutableMap() ?: mutableMapOf("id" to nid(list), "branch" to b, "is_active" to true)
        keys.forEach { k -> body[k]?.let { m[k] = it } }
        if ((m["name"] as? String).isNullOrBlank()) throw invalid("name gerekli")
        if (m["slug"] == null) m["slug"] = slug(m["name"].toString())
        check(m)
        return old?.apply { putAll(m) } ?: m.also { list += it }
    }

    private fun saveProduct(old: Rec?) = save(s.prods, old, PRODUCT_KEYS) { m ->
        m.putIfAbsent("stock", 0); m.putIfAbsent("featured", false); m.putIfAbsent("today_delivery", false)
        body["image"]?.let { i -> m["images"] = listOf(i.toString()) + images(m).filter { it != i } }
        if ((m["price"] as? Number)?.toDouble()?.takeIf { it >= 0 } == null) throw invalid("price gerekli")
        if (s.cats.none { it["branch"] == m["branch"] && it["id"] == m["category_id"] }) throw invalid("Kategori bulunamadı")
    }

    /** Keeps the multipart part named "image" and returns its stored path (served under the root). */
    private fun upload(): String {
        val boundary = ctype.substringAfter("boundary=", "").trim('"').ifEmpty { throw invalid("multipart gerekli") }
        val part = String(raw, Charsets.ISO_8859_1).split("--$boundary")
            .firstOrNull { "name=\"image\"" in it.substringBefore("\r\n\r\n") } ?: throw invalid("image gerekli")
        val head = part.substringBefore("\r\n\r\n")
        val name = head.substringAfter("filename=\"", "image").substringBefore('"').replace(Regex("[^A-Za-z0-9._-]"), "_")
        val path = "uploads/${s.files.size + 1}-$name"
        s.files[path] = (Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream") to
            part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        return path
    }

    // Views: the DTOs' JSON fields.
    private fun Rec.img(x: Any?) = apply { put("image", url(x)) }

    private fun catV(c: Rec, admin: Boolean) = c.pick("id", "name", "slug", "description", "parent_id", "sort_order").img(c["image"]).apply {
        if (admin) { put("is_active", c.live); put("product_count", s.prods.count { it["category_id"] == c["id"] }) }
    }

    private fun prodV(pr: Rec, admin: Boolean): Rec {
        val price = num(pr["price"])
        val disc = (pr["discount_price"] as? Number)?.toDouble()?.takeIf { it > 0 && it < price }
        val imgs = images(pr).map(::url)
        val stock = int(pr["stock"] ?: 0)
        return pr.pick("id", "name", "slug", "category_id", "short_description", "description", "sku", "featured", "today_delivery").apply {
            putAll(mapOf("category_name" to s.cats.firstOrNull { it["id"] == pr["category_id"] }?.get("name"), "price" to price,
                "discount_price" to disc, "effective_price" to (disc ?: price), "on_sale" to (disc != null), "stock" to stock,
                "in_stock" to (stock > 0), "images" to imgs, "image" to imgs.firstOrNull()))
            if (admin) { putAll(pr.pick("meta_description", "meta_keywords")); put("is_active", pr.live) }
        }
    }

    private fun summaryV(o: Rec) = o.pick("id", "order_number", "total_amount", "status", "payment_status", "delivery_date", "created_at", "branch")
        .apply { put("branch_name", s.branches.firstOrNull { it["id"] == o["branch"] }?.get("name")) }

    private fun detailV(o: Rec) = summaryV(o).apply {
        putAll(o.pick("customer_name", "customer_phone", "delivery_address", "notes", "message", "chat_thread_id"))
        put("items", (o["items"] as List<Rec>).map { it.pick("id", "product_id", "product_slug", "product_name", "quantity", "price", "total").img(it["image"]) })
    }
}
