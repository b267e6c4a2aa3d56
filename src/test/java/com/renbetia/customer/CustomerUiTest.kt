/*
 * Robolectric UI tests that start MainActivity against ShopStub and drive its screens through
 * Compose semantics. They cover the branch picker, home, product list and detail, cart, checkout,
 * tracking, chat, wishlist and profile flows. Each test clears ShopStub and the app's DataStore
 * first, can store a branch and extra prefs before launch, and then launches the activity. Helpers
 * wait up to 15 s for nodes, click through semantics actions, and set up data by calling ShopStub
 * over HTTP. Other helpers stop ShopStub or put a delaying MockWebServer proxy in front of it to
 * produce outages and late answers.
 */
package com.renbetia.customer

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.datastore.preferences.core.edit
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.data.local.appDataStore
import com.renbetia.core.data.local.PlacedOrderRef
import com.renbetia.customer.nav.NavViewModel
import com.renbetia.stubs.ShopStub
import java.net.URI
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 1 to 12 through MainActivity and its screens, against the shop API stand-in. */
@RunWith(AndroidJUnit4::class)
class CustomerUiTest {
    /**
     * An empty rule, because the activity is launched later by ActivityScenario after prefs are
     * set up.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /** The stand-in from its seed; the app's DataStore is one per process, so it is emptied too. */
    @Before fun reset() { ShopStub.start(); ShopStub.reset(); runBlocking { ctx.appDataStore.edit { it.clear() } } }
    /**
     * Closes the activity only if the test launched one, and stops the proxy if slowWhen created
     * it.
     */
    @After fun close() { if (::scenario.isInitialized) scenario.close(); proxy?.shutdown() }
    private var proxy: MockWebServer? = null

    // ---- helpers ----

    /** Starts the app; [branch] is stored as the confirmed pick first (as the picker does), unless null. */
    private fun launch(branch: String? = "lila", intent: Intent? = null, setup: suspend LilaPrefs.() -> Unit = {}) {
        // Writes to prefs before the activity exists, so the app starts with the branch already
        // confirmed. setup runs after the branch is stored.
        runBlocking { LilaPrefs(ctx).apply { if (branch != null) { setBranch(branch); setBranchConfirmed(true) }; setup() } }
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)
    }

    private fun waitFor(m: SemanticsMatcher, gone: Boolean = false) = try {
        // Polls until the number of matching nodes is zero when gone is true, or non-zero when it
        // is false. On timeout, prints the whole tree and rethrows so the failure shows what was
        // on screen.
        rule.waitUntil(15_000) { rule.onAllNodes(m).fetchSemanticsNodes().isEmpty() == gone }
    } catch (e: Throwable) { println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e }
    /**
     * Substring matching, so "Şube: lila" also matches longer texts that contain it.
     */
    private fun see(text: String) = waitFor(hasText(text, substring = true))
    private fun gone(text: String) = waitFor(hasText(text, substring = true), gone = true)
    /** Clicks through semantics: the global snackbar may lie over a button for a few seconds. */
    private fun tap(m: SemanticsMatcher) { waitFor(m); rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick) }
    /**
     * Only clickable nodes whose text is exactly [text]; this excludes plain labels with the same
     * words.
     */
    private fun tap(text: String) = tap(hasText(text) and hasClickAction())
    private fun tapDesc(desc: String) = tap(hasContentDescription(desc))
    private fun type(label: String, text: String) =
        (hasSetTextAction() and hasText(label)).let { waitFor(it); rule.onNode(it).performTextInput(text) }
    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    /**
     * The cart button inside the product's own card. The test then waits for the "sepete eklendi"
     * confirmation, so the next step sees the updated cart.
     */
    private fun addToCart(name: String) { tap(hasContentDescription("Sepete ekle") and hasParent(hasText(name))); see("$name sepete eklendi") }
    /** A control of the cart line of [name]. */
    private fun line(name: String, m: SemanticsMatcher) = m and hasClickAction() and hasAnySibling(hasText(name))
    /** The cart badge's number (M3 clears the bar icon's semantics, so it is read where the bar reads it). */
    private fun badge(units: Int) = rule.waitUntil(15_000) {
        // Stays -1 until the activity's NavViewModel has been read, so the wait cannot pass early
        // by accident.
        var n = -1
        scenario.onActivity { n = ViewModelProvider(it)[NavViewModel::class.java].cartCount.value }
        n == units
    }

    /** Runs [block] with the stand-in stopped, then starts it again on the same port. */
    private fun serverDown(block: () -> Unit) {
        // start() returns ShopStub's base URL, and its port is kept so the restart reuses the
        // address the app already points to.
        val port = URI(ShopStub.start()).port
        ShopStub.stop()
        try { block() } finally { ShopStub.start(port) }
    }

    /** Points the app's next start at a proxy before the stand-in (GETs) that answers [slow] requests 2 s late. */
    private fun slowWhen(slow: (HttpUrl) -> Boolean) {
        // Every request is forwarded as a GET to ShopStub, with its path and query after /api/v1/.
        // The status code and body are copied back, and requests matching [slow] have their
        // headers held for 2 s.
        val stub = ShopStub.start()
        proxy = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return OkHttpClient().newCall(Request.Builder().url(stub + url.toString().substringAfter("/api/v1/")).build()).execute()
                    .use { MockResponse().setResponseCode(it.code).setBody(it.body!!.string()) }
                    .apply { if (slow(url)) setHeadersDelay(2, TimeUnit.SECONDS) }
            }
        }; start() }
        // Only an app started after this call goes through the proxy.
        System.setProperty("lila.api.base_url", proxy!!.url("/api/v1/").toString())
    }
    /** Lets a late answer arrive and reach the screen. */
    private fun afterLateAnswer() { Thread.sleep(2_500); rule.waitForIdle() }
    /** Clicks all [m] in one frame, before the screen can change in between. */
    private fun tapAtOnce(vararg m: SemanticsMatcher) {
        // All nodes are fetched before any click, so each action comes from the same screen state.
        val nodes = m.map { rule.onNode(it).fetchSemanticsNode() }
        rule.runOnUiThread { nodes.forEach { it.config[SemanticsActions.OnClick].action!!() } }
    }

    /** Calls the stand-in directly (test set-up); returns the envelope's data. */
    private fun api(path: String, body: String? = null, token: String? = null, method: String = if (body == null) "GET" else "POST"): JsonObject {
        val req = Request.Builder().url(ShopStub.start() + path).method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { req.header("Authorization", "Bearer $it") }
        // Returns the "data" object of the JSON envelope; the double bangs fail the test if it is
        // missing.
        return OkHttpClient().newCall(req.build()).execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["data"]!!.jsonObject }
    }
    private fun register() = api("auth/register", """{"name":"Ayşe","email":"ayse@test.tr","password":"pw123","branch":"lila"}""")["token"]!!.jsonPrimitive.content
    /**
     * Orders one unit of product 2 as a guest and returns (id, order number).
     */
    private fun placeOrder(token: String? = null) = api("orders?branch=lila", """{"items":[{"product_id":2,"quantity":1}],"customer_name":"Ayşe",""" +
        """"customer_phone":"$PHONE","delivery_address":"Çarşı Cad. 5","payment_method":"transfer"}""", token).let {
        it["id"]!!.jsonPrimitive.int to it["order_number"]!!.jsonPrimitive.content
    }
    /**
     * The same extras the push service puts on an order notification, so the app opens tracking
     * for that order.
     */
    private fun pushIntent(id: Int) = Intent(ctx, MainActivity::class.java).putExtra("lila_type", "order_status_changed")
        .putExtra("lila_order_id", "$id").putExtra("lila_phone", PHONE)

    // ---- one test per job ----

    @Test fun job1_startPickerHomeTabsBadgeOfflineAndPushLink() {
        val (id, _) = placeOrder()
        launch(branch = null)
        // With no stored branch, the picker opens first. Picking "LiLa Çiçekçilik" lands on home
        // for "lila".
        tap("LiLa Çiçekçilik"); see("Şube: lila")
        listOf("Ürünler" to "Ürün ara", "Sepet" to "Sepetim", "Destek" to "Müşteri hizmetleriyle yazışın",
            "Profil" to "Giriş yapın veya kayıt olun", "Vitrin" to "Şube: lila").forEach { (tab, text) -> tap(tab); see(text) }
        // One unit from home plus one "+" in the cart gives a badge of 2.
        addToCart("Papatya Buketi"); tap("Sepet"); tap(line("Papatya Buketi", hasText("+"))); badge(2)
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        // Reports the active network as lost to every registered callback, which should bring up
        // the offline banner.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        see("İnternet bağlantısı yok")
        // Second start, from a push: the stored branch skips the picker and the link opens tracking over Home.
        scenario.close()
        // The branch from the first run is still stored, so this launch goes straight to tracking
        // above home.
        launch(branch = null, intent = pushIntent(id))
        see("Sipariş Takibi"); see("Sipariş #$id")
        back(); see("Şube: lila")
    }

    @Test fun job2_branchPickerRetriesAndStoresThePick() {
        // The picker opens with ShopStub down and offers a retry. The retry below runs after
        // ShopStub is back.
        serverDown { launch(branch = null); see("Şube Seçin"); see("Tekrar dene") }
        tap("Tekrar dene"); tap("İstasyon Çiçekçilik")
        see("Şube: istasyon"); see("Pembe Gül Kutusu")
    }

    @Test fun job3_homeFiltersSearchesAddsAndOpens() {
        launch()
        see("Sevgiliye Güller"); see("عروض وإعلانات"); see("3 صنف متاح")
        // Choosing a category drops the count from 3 to 1.
        tap("Saksı Çiçekleri"); see("1 صنف متاح"); see("Beyaz Orkide")
        tap("الكل"); see("3 صنف متاح")
        // Typing "papatya" leaves one item and hides the rose bouquet.
        type("ابحث عن منتج", "papatya"); see("1 صنف متاح"); gone("Kırmızı Gül Buketi")
        addToCart("Papatya Buketi"); badge(1)
        tap("Papatya Buketi"); see("Açıklama")
        // The branch selector shows the branch name "lila"; tapping it opens the picker.
        back(); tap("lila"); see("Şube Seçin")
    }

    @Test fun job4_productListRetriesFiltersSearchesAddsAndOpens() {
        launch(); see("Şube: lila")
        // The list is opened while ShopStub is down, so it shows the retry button.
        serverDown { tap("Ürünler"); see("Tekrar dene") }
        tap("Tekrar dene"); see("Papatya Buketi")
        tap("Saksı Çiçekleri"); gone("Papatya Buketi"); see("Beyaz Orkide")
        tap("Tümü"); see("Papatya Buketi")
        type("Ürün ara", "gül"); gone("Papatya Buketi")
        addToCart("Kırmızı Gül Buketi"); badge(1)
        tap("Kırmızı Gül Buketi"); see("Açıklama")
    }

    @Test fun job5_productDetailPricesCartWishlistAndCache() {
        val token = register()
        launch { setUserToken(token) }
        // The old price 650,00 and the current price 549,90 are both shown. 1 − 549.90/650 ≈
        // 0.154, shown as -15%.
        tap("Kırmızı Gül Buketi"); see("650,00 TL"); see("549,90 TL"); see("-15%")
        tap("Sepete Ekle"); see("Kırmızı Gül Buketi sepete eklendi"); badge(1)
        tapDesc("Favoriye ekle"); see("Favorilere eklendi")
        tapDesc("Favoriden cikar"); waitFor(hasContentDescription("Favoriye ekle"))
        // ShopStub is down when the detail opens again, so the price can only come from the cache.
        back(); serverDown { tap("Kırmızı Gül Buketi"); see("549,90 TL") }
    }

    @Test fun job6_cartQuantitiesRemoveTotalAndCheckout() {
        launch()
        addToCart("Papatya Buketi"); addToCart("Kırmızı Gül Buketi")
        // 320 + 549.9 = 869.9, shown truncated as 869 ₺. Each further Papatya unit adds 320,
        // giving 1189.
        tap("Sepet"); see("2 ürün"); see("869 ₺")
        tap(line("Papatya Buketi", hasText("+"))); see("1189 ₺")
        tap(line("Papatya Buketi", hasText("-"))); see("869 ₺")
        // On the rose line, the only clickable control that is neither "+" nor "-" is the one that
        // removes the line.
        tap(line("Kırmızı Gül Buketi", !hasText("+") and !hasText("-"))); see("1 ürün"); gone("Kırmızı Gül Buketi")
        tap("Siparişi Tamamla"); see("Teslimat Bilgileri")
    }

    @Test fun job7_checkoutIbanCopyAndPlaceOrder() {
        launch()
        addToCart("Papatya Buketi"); tap("Sepet"); tap("Siparişi Tamamla")
        see("Örnek Bank"); see(IBAN)
        tapDesc("Kopyala"); see("IBAN kopyalandı")
        assertEquals(IBAN, ctx.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString())
        type("Full Name *", "Ayşe Yılmaz"); type("Phone Number *", PHONE); type("Delivery Address", "Çarşı Cad. 5"); type("Order Notes", "Kapıya bırakın")
        // Two taps before the button turns disabled place one order.
        tapAtOnce(hasText("Siparişi Onayla") and hasClickAction(), hasText("Siparişi Onayla") and hasClickAction())
        see("Siparişiniz alındı: LIL-10001")
        see("Sipariş Takibi"); see("Ayşe Yılmaz")
        // Reads the order back from ShopStub to check that the notes were sent.
        assertEquals("Kapıya bırakın", api("orders/track/1?branch=lila&phone=$PHONE")["notes"]!!.jsonPrimitive.content)
        assertEquals(listOf(PlacedOrderRef(1, "LIL-10001", PHONE, "lila")), runBlocking { LilaPrefs(ctx).placedOrders.first() })
        // After a successful order the cart is empty.
        back(); tap("Sepet"); see("Sepetiniz boş")
    }

    @Test fun job8_orderTrackingTimelinePaymentRefreshAndChat() {
        val (id, _) = placeOrder()
        launch(intent = pushIntent(id))
        see("Sipariş Alındı"); see("Şu an bu aşamada"); see("1×"); see("Papatya Buketi"); see("Banka: Örnek Bank")
        val admin = api("admin/login", """{"username":"lila-admin","password":"lila-pass"}""")["token"]!!.jsonPrimitive.content
        // An admin moves the order to "confirmed". After Yenile, the "received" step and the
        // transfer payment box must be gone.
        api("admin/orders/$id?branch=lila", """{"status":"confirmed"}""", admin, "PATCH")
        tapDesc("Yenile"); gone("Sipariş Alındı"); gone("Havale / EFT ile Ödeme")
        tap("Müşteri hizmetlerini aç"); see("Müşteri hizmetleriyle yazışın")
        back(); see("Sipariş Takibi"); tapDesc("Geri"); see("Şube: lila")
    }

    @Test fun job9_myOrdersLocalAndAccountOrdersOpenTracking() {
        val token = register()
        val (local, localNo) = placeOrder()
        val (_, mineNo) = placeOrder(token)
        // One order is known only locally and one only to the account; both must be listed.
        launch { addPlacedOrder(PlacedOrderRef(local, localNo, PHONE, "lila")); setUserToken(token) }
        tap("Profil"); tap("Siparişlerim")
        see(localNo); see("Yerel kayıt"); see(mineNo); see("Sipariş alındı")
        tap(hasText(localNo) and hasClickAction()); see("Sipariş Takibi"); see("Sipariş #$local")
    }

    @Test fun job10_chatCreatesThreadThenPostsAndPolls() {
        launch(); tap("Destek")
        type("Name", "Ayşe"); type("Phone", PHONE)
        tap("Siparişim nerede?"); tapDesc("Send")
        // Once the first message creates the thread, the name field goes away.
        waitFor(hasSetTextAction() and hasText("Name"), gone = true)
        waitFor(bubble("Siparişim nerede?"))
        type("Type a message", "Teşekkürler"); tapDesc("Send")
        waitFor(bubble("Teşekkürler")); waitFor(bubble("Siparişim nerede?"))
    }

    @Test fun job11_wishlistListsAddsToCartAndOpensProduct() {
        val token = register()
        // Adds product 1 to the account's wishlist before launch.
        api("wishlist?branch=lila", """{"product_id":1}""", token)
        launch { setUserToken(token) }
        tap("Profil"); tap("Favorilerim"); see("Kırmızı Gül Buketi")
        addToCart("Kırmızı Gül Buketi"); badge(1)
        tap("Kırmızı Gül Buketi"); waitFor(hasContentDescription("Favoriden cikar"))
    }

    @Test fun job12_profileRegisterLogoutLoginAndLinks() {
        launch(); tap("Profil")
        tap("Hesabınız yok mu? Kayıt olun")
        // Register mode shows the name field. Phone is left empty, so it is sent as null.
        type("Ad Soyad", "Ayşe"); type("E-posta", "ayse@test.tr"); type("Şifre", "pw123"); tap("Kayıt Ol")
        see("Kayıt başarılı: Ayşe"); see("Hesabınız açık")
        tap("Çıkış Yap"); see("Çıkış yapıldı."); see("Giriş yapın veya kayıt olun")
        tap("Hesabınız var mı? Giriş yapın"); tap("Giriş Yap")
        see("Hoşgeldin Ayşe!"); see("Hesabınız açık")
        tap("Siparişlerim"); see("Takip ve geçmiş"); back()
        tap("Favorilerim"); see("Favori listeniz boş"); back()
        tap("Şube: lila"); see("Şube Seçin")
    }

    // ---- rules the screens rest on ----

    @Test fun checkoutRefusesMissingFieldsAndEmptyCart() {
        launch()
        addToCart("Papatya Buketi"); tap("Sepet"); tap("Siparişi Tamamla"); see("1× Papatya Buketi")
        // Confirming with empty fields is refused with a message.
        tap("Siparişi Onayla"); see("İsim, telefon ve adres zorunlu")
        back(); see("1 ürün")
        // "-" on the last unit and "Siparişi Tamamla" in one frame: checkout opens on a cart that empties.
        tapAtOnce(line("Papatya Buketi", hasText("-")), hasText("Siparişi Tamamla") and hasClickAction())
        waitFor(hasText("0 ₺"))
        tap("Siparişi Onayla"); see("Sepet boş")
    }

    @Test fun homeRetryKeepsCategoryAndSearch() {
        launch(); tap("Saksı Çiçekleri"); see("1 صنف متاح")
        // Searching while ShopStub is down fails; the retry must reuse both the category and the
        // query.
        serverDown { type("ابحث عن منتج", "orkide"); see("Tekrar dene") }
        tap("Tekrar dene"); see("Beyaz Orkide"); see("1 صنف متاح")
    }

    @Test fun aLateAnswerToAnOlderSearchIsDropped() {
        // Only the request for q == "i" is slow.
        slowWhen { it.queryParameter("q") == "i" }
        launch()
        // Typing "de" into the field that holds "i" gives "ide". The late answer for "i" must not
        // replace the result for "ide".
        type("ابحث عن منتج", "i"); type("i", "de"); see("1 صنف متاح")
        afterLateAnswer(); see("1 صنف متاح")
        // The same rule on the product list: after the late answer, the "i" results must not come
        // back.
        tap("Ürünler"); type("Ürün ara", "i"); type("i", "de"); see("Beyaz Orkide")
        afterLateAnswer(); gone("Papatya Buketi")
    }

    @Test fun checkoutIbanFollowsABranchChangeWhenTheOldBranchAnswersLate() {
        // Only the "lila" settings are slow, so the branch switch below gets its settings first.
        slowWhen { it.encodedPath.endsWith("/settings") && it.queryParameter("branch") == "lila" }
        launch()
        addToCart("Papatya Buketi"); tap("Sepet"); tap("Siparişi Tamamla"); see("Teslimat Bilgileri")
        runBlocking { LilaPrefs(ctx).setBranch("istasyon") }
        // The istasyon IBAN differs from lila's only in the last digit. It must appear, and it
        // must stay after lila's late answer.
        see(IBAN.dropLast(1) + "2")
        afterLateAnswer(); see(IBAN.dropLast(1) + "2")
    }

    @Test fun chatOfABranchWithoutThreadStopsPollingTheOldThread() {
        launch(); tap("Destek")
        type("Name", "Ayşe"); type("Type a message", "Merhaba"); tapDesc("Send"); waitFor(bubble("Merhaba"))
        // Gives the first poll time to run before the branch changes.
        Thread.sleep(500); rule.waitForIdle()
        runBlocking { LilaPrefs(ctx).setBranch("istasyon") }
        waitFor(bubble("Merhaba"), gone = true)
        // Advances the main looper 5 s twice. If the old thread were still being polled, its
        // bubble would reappear here.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); Thread.sleep(500); rule.waitForIdle() }
        assertEquals(0, rule.onAllNodes(bubble("Merhaba")).fetchSemanticsNodes().size)
    }

    @Test fun chatAsksForNameBeforeThread() {
        launch(); tap("Destek")
        type("Type a message", "Merhaba"); tapDesc("Send")
        // Sending without a name shows a prompt and keeps the name field.
        see("Lütfen adınızı girin"); waitFor(hasSetTextAction() and hasText("Name"))
    }

    @Test fun cartQuantityZeroRemovesLine() {
        launch()
        addToCart("Papatya Buketi"); tap("Sepet"); see("1 ürün")
        // "-" on a single unit removes the line and empties the cart.
        tap(line("Papatya Buketi", hasText("-"))); see("Sepetiniz boş")
        tap("Alışverişe Başla"); see("Şube: lila")
    }

    @Test fun wishlistNeedsLogin() {
        launch()
        // Without a user token, adding to favourites shows a hint to log in.
        tap("Kırmızı Gül Buketi"); tapDesc("Favoriye ekle"); see("Giriş yapmanız gerekebilir")
    }

    /**
     * A chat bubble: matching text that is neither an input field nor a clickable chip, such as a
     * suggested reply.
     */
    private fun bubble(text: String) = hasText(text) and !hasSetTextAction() and !hasClickAction()

    private companion object {
        const val PHONE = "05001112233"
        // The lila branch's IBAN as the checkout screen shows it; the istasyon tests change only
        // its last digit to 2.
        const val IBAN = "TR00 0000 0000 0000 0000 0000 01"
    }
}
