/*
 * Integration tests for the repository classes. Each one is built on the api and prefs of a
 * Robolectric-created LilaMessagingService and runs against ShopStub. They cover admin login and
 * tokens, admin catalogue and order management, customer account and orders, the rules for
 * choosing a token per request, the stored list of placed orders, how failures map to domain
 * codes, cancellation, and the product cache. Unreachable or failing servers are produced with
 * MockWebServer or a closed local port. apiAt builds a separate ApiService for these, and the main
 * api is left alone.
 */
package com.renbetia.core

import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renbetia.core.data.di.DataModule
import com.renbetia.core.data.local.PlacedOrderRef
import com.renbetia.core.data.local.appDataStore
import com.renbetia.core.data.repo.AdminAuthRepoImpl
import com.renbetia.core.data.repo.AdminCatalogRepoImpl
import com.renbetia.core.data.repo.AdminOrderRepoImpl
import com.renbetia.core.data.repo.AuthRepoImpl
import com.renbetia.core.data.repo.CatalogRepoImpl
import com.renbetia.core.data.repo.OrderRepoImpl
import com.renbetia.core.domain.model.AdminCatalogFilter
import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.domain.model.CategoryUpsertInput
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.OrderStatus
import com.renbetia.core.domain.model.ProductUpsertInput
import com.renbetia.core.domain.repository.CreateOrderInput
import com.renbetia.core.firebase.LilaMessagingService
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.di.NetworkModule
import com.renbetia.stubs.ShopStub
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Jobs 15-18 and the rules under them: repositories built on the ApiService and LilaPrefs of the app's graph. */
@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    companion object {
        /**
         * Started once for the class; clean() resets it around every test.
         */
        @BeforeClass @JvmStatic fun server() { ShopStub.start() }
    }

    private val svc = Robolectric.buildService(LilaMessagingService::class.java).create().get()
    private val api = svc.api
    private val prefs = svc.prefs
    private val admin = AdminAuthRepoImpl(api, prefs)
    /**
     * The value every Unit-returning call must produce on success; results are compared to it with
     * equals.
     */
    private val ok = DomainResult.Success(Unit)

    @Before @After fun clean() = runBlocking<Unit> { ShopStub.reset(); svc.appDataStore.edit { it.clear() } }

    /**
     * Unwraps a Success or fails with the whole result in the message, so the error code is
     * visible when a step fails.
     */
    private fun <T> DomainResult<T>.get(): T = (this as? DomainResult.Success)?.data ?: throw AssertionError("$this")
    /**
     * Null for a Success, so asserting a code also checks that the call failed.
     */
    private fun DomainResult<*>.code() = (this as? DomainResult.Error)?.code

    /** The app's own ApiService, built by NetworkModule for another base address. */
    private fun apiAt(url: String): ApiService {
        // setProperty returns the previous value, which is put back once the client is built. Only
        // this ApiService uses [url].
        val base = System.setProperty("lila.api.base_url", url)
        val json = NetworkModule.provideJson()
        return NetworkModule.provideApiService(NetworkModule.provideOkHttpClient(DataModule.provideAuthTokenProvider(prefs), json), json)
            .also { System.setProperty("lila.api.base_url", base) }
    }

    /**
     * Binding port 0 gets a free port, and use closes it at once, so connections to this address
     * are refused. Calls made there fail before any HTTP exchange.
     */
    private fun closedPort() = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1/"

    /**
     * One cart line of 2 × 549.9. The new order is therefore worth 1099.8, which the dashboard
     * check relies on.
     */
    private suspend fun placeOrder(orders: OrderRepoImpl) = orders.createOrder("lila", CreateOrderInput(
        listOf(CartLine(1, "Kırmızı Gül Buketi", null, 549.9, 2, "lila")), "Ayşe", "0500 111 22 33", null, "Çarşı Cad. 1",
        null, null, null, null, "bank_transfer", null, null)).get().id

    @Test fun adminLoginStoresTokenForBranchAndLogoutClearsIt() = runBlocking<Unit> {
        // The branch starts as "istasyon" so the test can show that admin login switches it to the
        // branch it logged into.
        prefs.setBranch("istasyon")
        assertEquals(ok, admin.login("lila-admin", "lila-pass", "lila"))
        val token = prefs.adminToken.first()!!
        // Login stores the same token both globally and under the "lila" branch.
        assertEquals(token, prefs.adminTokenFor("lila").first())
        assertEquals("lila", prefs.branch.first())
        assertTrue(AdminOrderRepoImpl(api).dashboard("lila") is DomainResult.Success)

        admin.logout()
        // The elvis operator makes this null only when both the global token and the branch token
        // are gone.
        assertNull(prefs.adminToken.first() ?: prefs.adminTokenFor("lila").first())
        // Without a token the dashboard call is refused and mapped to UNAUTHORIZED.
        assertEquals("UNAUTHORIZED", AdminOrderRepoImpl(api).dashboard("lila").code())
    }

    @Test fun adminCatalogCrudUploadAndBulkPrice() = runBlocking<Unit> {
        admin.login("lila-admin", "lila-pass", "lila")
        val repo = AdminCatalogRepoImpl(api)
        val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 0, -1)

        val cat = repo.createCategory("lila", CategoryUpsertInput(name = "Kuru Çiçek")).get()
        assertEquals("Kuru Çiçekler", repo.updateCategory(cat.id, "lila", CategoryUpsertInput(name = "Kuru Çiçekler")).get().name)
        // The upload returns an image URL. Reading that URL must give back exactly the bytes sent.
        assertArrayEquals(png, URL(repo.uploadCategoryImage(cat.id, "lila", png, "kuru.png", "image/png").get().image).readBytes())
        assertTrue(repo.categories("lila").get().any { it.id == cat.id && it.name == "Kuru Çiçekler" })

        val p = repo.createProduct("lila", ProductUpsertInput(name = "Lavanta", categoryId = cat.id, price = 100.0, stock = 5)).get()
        // The update carries only the price, which goes from 100.0 to 120.0.
        assertEquals(120.0, repo.updateProduct(p.id, "lila", ProductUpsertInput(price = 120.0)).get().price, 0.0)
        assertArrayEquals(png, URL(repo.uploadProductImage(p.id, "lila", png, "lavanta.png", "image/png").get().image).readBytes())
        assertEquals(listOf(p.id), repo.products("lila", AdminCatalogFilter(query = "Lavanta")).get().map { it.id })
        assertEquals(5, repo.bulkUpdateProductPrices("lila", 10.0).get())
        // The bulk change adds 10 to the price: 120.0 + 10.0 = 130.0.
        assertEquals(130.0, repo.productDetail(p.id, "lila").get().price, 0.0)

        assertEquals(ok, repo.deleteProduct(p.id, "lila"))
        // Once the product is deleted, its detail maps to NOT_FOUND. The same holds for the
        // category below.
        assertEquals("NOT_FOUND", repo.productDetail(p.id, "lila").code())
        assertEquals(ok, repo.deleteCategory(cat.id, "lila"))
        assertEquals("NOT_FOUND", repo.categoryDetail(cat.id, "lila").code())
    }

    @Test fun adminOrdersDashboardListDetailAndStatus() = runBlocking<Unit> {
        val id = placeOrder(OrderRepoImpl(api))
        admin.login("lila-admin", "lila-pass", "lila")
        val repo = AdminOrderRepoImpl(api)
        // Revenue is the order's only line, 2 × 549.9 = 1099.8. The 0.001 delta absorbs
        // floating-point error.
        assertEquals(1099.8, repo.dashboard("lila").get()["revenue_total"]!!, 0.001)
        // A new order appears under the "pending" filter.
        assertEquals(listOf(id), repo.orders("lila", "pending").get().map { it.id })
        assertEquals(2, repo.orderDetail(id, "lila").get().items.single().quantity)

        assertEquals(ok, repo.updateStatus(id, "lila", "on_way"))
        assertEquals(OrderStatus.ON_WAY, repo.orderDetail(id, "lila").get().summary.status)
        // After the status change, the order moves to the "on_way" filter.
        assertEquals(listOf(id), repo.orders("lila", "on_way").get().map { it.id })
    }

    @Test fun accountMeOrderDetailPaytrAndCancel() = runBlocking<Unit> {
        val auth = AuthRepoImpl(api, prefs)
        auth.register("Ayşe", "ayse@example.com", "gizli", "05001112233", "lila").get()
        // me() uses the user token stored by register, so it returns the new account.
        assertEquals("ayse@example.com", auth.me().get().email)

        val orders = OrderRepoImpl(api)
        val id = placeOrder(orders)
        assertEquals("Ayşe", orders.orderDetail(id, "lila").get().customerName)
        // paytrInit returns a page URL. Its content must mention "unpaid", because the order has
        // not been paid.
        val page = URL(orders.paytrInit(id, "lila").get().iframeUrl).readText()
        assertTrue(page, "unpaid" in page)
        assertEquals(ok, orders.cancel(id, "lila"))
        orders.orderDetail(id, "lila").get().summary.let {
            assertEquals(OrderStatus.CANCELLED, it.status)
            // Cancelling changes the order status but leaves the payment status as "unpaid".
            assertEquals("unpaid", it.paymentStatus)
        }
    }

    @Test fun tokenChoice() = runBlocking<Unit> {
        val tokens = DataModule.provideAuthTokenProvider(prefs)
        prefs.setUserToken("user")
        // A user token is used only for non-admin paths. An admin path with no admin token gets
        // null, not the user token.
        assertEquals("user", tokens.tokenForRequest("/api/v1/orders", "lila", null))
        assertNull(tokens.tokenForRequest("/api/v1/admin/orders", "lila", null))

        prefs.setAdminToken("global")
        prefs.setAdminTokenFor("istasyon", "ist")
        // A token stored for a branch wins for admin paths of that branch.
        assertEquals("ist", tokens.tokenForRequest("/api/v1/admin/orders", "istasyon", null))
        // When the third argument is given, it chooses the branch token, here "istasyon" even
        // though the request branch is "lila".
        assertEquals("ist", tokens.tokenForRequest("/api/v1/devices", "lila", "istasyon"))
        // A branch with no token of its own falls back to the global admin token.
        assertEquals("global", tokens.tokenForRequest("/api/v1/admin/orders", "lila", null))
        // Once a global admin token exists, it is chosen even for customer paths, ahead of the
        // user token.
        assertEquals("global", tokens.tokenForRequest("/api/v1/orders", "lila", null))
    }

    /**
     * Adds ids 1 to 51, then id 30 again with a new number. Expected list: the newest entry, 30,
     * first; then 51 down to 31 (21 entries); then 29 down to 2 (28 entries). That is 50 in total.
     * The old 30 is replaced, and id 1, the oldest, falls off the cap.
     */
    @Test fun placedOrdersNewestFirstDedupedAtMost50() = runBlocking<Unit> {
        (1..51).forEach { prefs.addPlacedOrder(PlacedOrderRef(it, "LIL-$it", "0500", "lila")) }
        prefs.addPlacedOrder(PlacedOrderRef(30, "LIL-30b", "0500", "lila"))
        val list = prefs.placedOrders.first()
        assertEquals(PlacedOrderRef(30, "LIL-30b", "0500", "lila"), list.first())
        assertEquals(listOf(30) + (51 downTo 31) + (29 downTo 2), list.map { it.id })
    }

    @Test fun httpErrorsMapToDomainCodes() = runBlocking<Unit> {
        val repo = AdminOrderRepoImpl(api)
        // No token yet, so UNAUTHORIZED.
        assertEquals("UNAUTHORIZED", repo.orders("lila").code())
        admin.login("istasyon-admin", "istasyon-pass", "istasyon")
        // The "istasyon" admin asking for "lila" orders gets FORBIDDEN.
        assertEquals("FORBIDDEN", repo.orders("lila").code())
        assertEquals("NOT_FOUND", repo.orderDetail(999, "istasyon").code())
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(503)); start() }
        // A 503 response maps to SERVER_ERROR.
        assertEquals("SERVER_ERROR", AdminOrderRepoImpl(apiAt(server.url("/api/v1/").toString())).orders("istasyon").code())
        server.shutdown()
        // A refused connection maps to NETWORK.
        assertEquals("NETWORK", AdminOrderRepoImpl(apiAt(closedPort())).orders("istasyon").code())
    }

    @Test fun adminOrderCallsCancelledInFlightStayCancelled() = runBlocking<Unit> {
        // Two requests that never get an answer, one for each call below.
        val server = MockWebServer().apply { repeat(2) { enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)) }; start() }
        val repo = AdminOrderRepoImpl(apiAt(server.url("/api/v1/").toString()))
        listOf<suspend () -> DomainResult<*>>({ repo.orders("lila") }, { repo.updateStatus(1, "lila", "on_way") }).forEach { call ->
            var result: DomainResult<*>? = null
            val job = launch(Dispatchers.IO) { result = call() }
            // Waits until the request reaches the server, so the cancel happens while the call is
            // in flight.
            server.takeRequest()
            job.cancelAndJoin()
            // The cancelled call produced no DomainResult. Cancellation is not turned into an
            // error code.
            assertNull(result)
        }
        server.shutdown()
    }

    @Test fun orderStatusFromApi() {
        // Every status round-trips through its apiValue.
        OrderStatus.entries.forEach { assertEquals(it, OrderStatus.fromApi(it.apiValue)) }
        // An unknown value such as "shipped" becomes PENDING.
        assertEquals(OrderStatus.PENDING, OrderStatus.fromApi("shipped"))
    }

    @Test fun productDetailFallsBackToCacheWhenApiFails() = runBlocking<Unit> {
        val json = NetworkModule.provideJson()
        val db = DataModule.provideDb(svc.applicationContext)
        val cache = db.productCacheDao()
        // The first read is online and fills the product cache.
        assertEquals("Kırmızı Gül Buketi", CatalogRepoImpl(api, cache, json).productDetail("1", "lila").get().name)
        val offline = CatalogRepoImpl(apiAt(closedPort()), cache, json)
        // The offline repo shares the cache, so product 1 is still returned.
        assertEquals("Kırmızı Gül Buketi", offline.productDetail("1", "lila").get().name)
        // Product 2 was never cached, so the network failure comes through as NETWORK.
        assertEquals("NETWORK", offline.productDetail("2", "lila").code())
        db.close()
    }
}
