/*
 * Declares the app's HTTP contract as a Retrofit interface. Each suspend method maps to one
 * endpoint path, resolved against the Retrofit base URL, and Retrofit builds the request from the
 * annotations when the method is called. The methods fall into public catalogue reads, customer
 * auth and account calls, admin management, chat, and payment. Most calls carry a branch query
 * parameter, so the same endpoints serve several branches. Each method returns an ApiResponse
 * wrapper around its payload. Because the return type is not Response, a non-2xx status is thrown
 * from the suspend call as an HttpException rather than returned.
 */
package com.renbetia.core.network

import com.renbetia.core.network.dto.AddCommentRequest
import com.renbetia.core.network.dto.AdminAuthResponse
import com.renbetia.core.network.dto.AdminBulkPriceRequest
import com.renbetia.core.network.dto.AdminBulkPriceResult
import com.renbetia.core.network.dto.AdminCategoryDto
import com.renbetia.core.network.dto.AdminCategoryUpsertRequest
import com.renbetia.core.network.dto.AdminChatSendRequest
import com.renbetia.core.network.dto.AdminLoginRequest
import com.renbetia.core.network.dto.AdminProductDto
import com.renbetia.core.network.dto.AdminProductUpsertRequest
import com.renbetia.core.network.dto.AdminUploadResult
import com.renbetia.core.network.dto.ApiResponse
import com.renbetia.core.network.dto.AuthResponse
import com.renbetia.core.network.dto.BannerDto
import com.renbetia.core.network.dto.BranchDto
import com.renbetia.core.network.dto.CategoryDto
import com.renbetia.core.network.dto.ChatCreateRequest
import com.renbetia.core.network.dto.ChatCreateResponse
import com.renbetia.core.network.dto.ChatMessageDto
import com.renbetia.core.network.dto.ChatSendRequest
import com.renbetia.core.network.dto.ChatThreadDto
import com.renbetia.core.network.dto.CreateOrderRequest
import com.renbetia.core.network.dto.CreateOrderResponse
import com.renbetia.core.network.dto.DeliveryZoneDto
import com.renbetia.core.network.dto.DeviceRegisterRequest
import com.renbetia.core.network.dto.DeviceUnregisterRequest
import com.renbetia.core.network.dto.LoginRequest
import com.renbetia.core.network.dto.MeResponse
import com.renbetia.core.network.dto.OrderDetailDto
import com.renbetia.core.network.dto.OrderSummaryDto
import com.renbetia.core.network.dto.PaytrInitRequest
import com.renbetia.core.network.dto.PaytrInitResponse
import com.renbetia.core.network.dto.ProductDto
import com.renbetia.core.network.dto.RegisterRequest
import com.renbetia.core.network.dto.WishlistAddRequest
import com.renbetia.core.network.dto.WishlistItemDto

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    // Public
    @GET("branches")
    suspend fun branches(): ApiResponse<List<BranchDto>>

    @GET("delivery-zones")
    suspend fun deliveryZones(
        @Query("branch") branch: String,
    ): ApiResponse<List<DeliveryZoneDto>>

    @GET("categories")
    suspend fun categories(@Query("branch") branch: String): ApiResponse<List<CategoryDto>>

    /**
     * Every filter except branch is optional. For example, products("main", query = "tea") sends
     * branch, q, page=1 and per_page=20, with no category_id, featured or today_delivery. featured
     * and todayDelivery are sent as integers, not booleans.
     */
    @GET("products")
    suspend fun products(
        @Query("branch") branch: String,
        @Query("category_id") categoryId: Int? = null,
        @Query("q") query: String? = null,
        @Query("featured") featured: Int? = null,
        @Query("today_delivery") todayDelivery: Int? = null,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
    ): ApiResponse<List<ProductDto>>

    /**
     * Retrofit URL-encodes the path value, so a slug containing a slash is sent as a single
     * encoded segment and does not split the path.
     */
    @GET("products/{idOrSlug}")
    suspend fun productDetail(
        @Path("idOrSlug") idOrSlug: String,
        @Query("branch") branch: String,
    ): ApiResponse<ProductDto>

    /**
     * This call has its own page-size default of 12 and sends no page parameter at all.
     */
    @GET("products/featured")
    suspend fun featuredProducts(
        @Query("branch") branch: String,
        @Query("per_page") perPage: Int = 12,
    ): ApiResponse<List<ProductDto>>

    @GET("banners")
    suspend fun banners(@Query("branch") branch: String): ApiResponse<List<BannerDto>>

    /**
     * Settings arrive as a flat string-to-string map, so the caller must parse any numeric or
     * boolean setting itself.
     */
    @GET("settings")
    suspend fun settings(@Query("branch") branch: String): ApiResponse<Map<String, String>>

    // Auth
    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): ApiResponse<AuthResponse>

    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): ApiResponse<AuthResponse>

    /**
     * No credentials or branch are passed as arguments, so any identification of the user has to
     * come from headers added outside this interface.
     */
    @GET("auth/me")
    suspend fun me(): ApiResponse<MeResponse>

    // Customer
    @GET("wishlist")
    suspend fun wishlist(@Query("branch") branch: String): ApiResponse<List<WishlistItemDto>>

    /**
     * The branch goes in the query string and the product goes in the request body.
     */
    @POST("wishlist")
    suspend fun addWishlist(
        @Query("branch") branch: String,
        @Body body: WishlistAddRequest,
    ): ApiResponse<Map<String, Int>>

    /**
     * Removal is keyed by product id in the path, not by a wishlist entry id.
     */
    @DELETE("wishlist/{productId}")
    suspend fun removeWishlist(
        @Path("productId") productId: Int,
        @Query("branch") branch: String,
    ): ApiResponse<Map<String, Int>>

    @POST("products/{id}/comments")
    suspend fun addComment(
        @Path("id") productId: Int,
        @Query("branch") branch: String,
        @Body body: AddCommentRequest,
    ): ApiResponse<Map<String, String>>

    @GET("orders")
    suspend fun myOrders(@Query("branch") branch: String): ApiResponse<List<OrderSummaryDto>>

    @GET("orders/{id}")
    suspend fun orderDetail(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<OrderDetailDto>

    /**
     * Cancellation is a POST to a sub-resource rather than a DELETE. It addresses the order by the
     * same id that orderDetail uses.
     */
    @POST("orders/{id}/cancel")
    suspend fun cancelOrder(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<Map<String, String>>

    @POST("orders")
    suspend fun createOrder(
        @Query("branch") branch: String,
        @Body body: CreateOrderRequest,
    ): ApiResponse<CreateOrderResponse>

    /**
     * Unlike orderDetail, tracking also sends the phone number as a query parameter, so the number
     * appears in the request URL.
     */
    @GET("orders/track/{id}")
    suspend fun trackOrder(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Query("phone") phone: String,
    ): ApiResponse<OrderDetailDto>

    @POST("devices")
    suspend fun registerDevice(
        @Query("branch") branch: String,
        @Body body: DeviceRegisterRequest,
    ): ApiResponse<Map<String, String>>

    @HTTP(method = "DELETE", path = "devices", hasBody = true)
    suspend fun unregisterDevice(@Body body: DeviceUnregisterRequest): ApiResponse<Map<String, Int>>

    // Admin
    @POST("admin/login")
    suspend fun adminLogin(@Body body: AdminLoginRequest): ApiResponse<AdminAuthResponse>

    /**
     * Every metric value is typed as Double, so whole-number counts also reach the caller as
     * doubles.
     */
    @GET("admin/dashboard")
    suspend fun adminDashboard(@Query("branch") branch: String): ApiResponse<Map<String, Double>>

    /**
     * isActive and includeInactive are separate integer flags. When a flag is null it is left out,
     * and the server's own default applies.
     */
    @GET("admin/products")
    suspend fun adminProducts(
        @Query("branch") branch: String,
        @Query("q") query: String? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("is_active") isActive: Int? = null,
        @Query("include_inactive") includeInactive: Int? = null,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
    ): ApiResponse<List<AdminProductDto>>

    @GET("admin/products/{id}")
    suspend fun adminProductDetail(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<AdminProductDto>

    @POST("admin/products")
    suspend fun createAdminProduct(
        @Query("branch") branch: String,
        @Body body: AdminProductUpsertRequest,
    ): ApiResponse<AdminProductDto>

    /**
     * Create and update share one request type. Update uses PATCH and addresses the product by its
     * path id.
     */
    @PATCH("admin/products/{id}")
    suspend fun updateAdminProduct(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Body body: AdminProductUpsertRequest,
    ): ApiResponse<AdminProductDto>

    @DELETE("admin/products/{id}")
    suspend fun deleteAdminProduct(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<Map<String, Int>>

    @POST("admin/products/bulk-price")
    suspend fun bulkAdminProductPriceUpdate(
        @Query("branch") branch: String,
        @Body body: AdminBulkPriceRequest,
    ): ApiResponse<AdminBulkPriceResult>

    @GET("admin/categories")
    suspend fun adminCategories(
        @Query("branch") branch: String,
        @Query("include_inactive") includeInactive: Int? = null,
    ): ApiResponse<List<AdminCategoryDto>>

    @GET("admin/categories/{id}")
    suspend fun adminCategoryDetail(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<AdminCategoryDto>

    @POST("admin/categories")
    suspend fun createAdminCategory(
        @Query("branch") branch: String,
        @Body body: AdminCategoryUpsertRequest,
    ): ApiResponse<AdminCategoryDto>

    @PATCH("admin/categories/{id}")
    suspend fun updateAdminCategory(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Body body: AdminCategoryUpsertRequest,
    ): ApiResponse<AdminCategoryDto>

    @DELETE("admin/categories/{id}")
    suspend fun deleteAdminCategory(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<Map<String, Int>>

    @Multipart
    @POST("admin/products/{id}/image")
    suspend fun uploadAdminProductImage(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Part image: MultipartBody.Part,
    ): ApiResponse<AdminUploadResult>

    /**
     * The category id is part of the path, so the category must already exist. Its image is
     * attached in a separate call after it is created.
     */
    @Multipart
    @POST("admin/categories/{id}/image")
    suspend fun uploadAdminCategoryImage(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Part image: MultipartBody.Part,
    ): ApiResponse<AdminUploadResult>

    @GET("admin/orders")
    suspend fun adminOrders(
        @Query("branch") branch: String,
        @Query("status") status: String? = null,
    ): ApiResponse<List<OrderSummaryDto>>

    @GET("admin/orders/{id}")
    suspend fun adminOrderDetail(
        @Path("id") id: Int,
        @Query("branch") branch: String,
    ): ApiResponse<OrderDetailDto>

    /**
     * The body is a free-form string map rather than a DTO, so its keys get no compile-time check
     * against what the server expects.
     */
    @PATCH("admin/orders/{id}")
    suspend fun updateOrderStatus(
        @Path("id") id: Int,
        @Query("branch") branch: String,
        @Body body: Map<String, String>,
    ): ApiResponse<Map<String, Int>>

    /**
     * The settings map sits one level inside an outer map, under whatever outer key the caller
     * supplies.
     */
    @PATCH("admin/settings")
    suspend fun updateSettings(
        @Query("branch") branch: String,
        @Body body: Map<String, Map<String, String>>,
    ): ApiResponse<Map<String, Int>>

    // Chat
    @GET("admin/chat/threads")
    suspend fun adminChatList(@Query("branch") branch: String): ApiResponse<List<ChatThreadDto>>

    @GET("admin/chat/threads/{id}/messages")
    suspend fun adminChatMessages(
        @Path("id") threadId: Int,
        @Query("branch") branch: String,
        @Query("since") since: Int = 0,
    ): ApiResponse<List<ChatMessageDto>>

    @POST("admin/chat/threads/{id}/messages")
    suspend fun adminChatSend(
        @Path("id") threadId: Int,
        @Query("branch") branch: String,
        @Body body: AdminChatSendRequest,
    ): ApiResponse<Map<String, Int>>

    /**
     * Thread creation takes no branch query and no path id, so everything it sends travels in the
     * request body.
     */
    @POST("chat/threads")
    suspend fun chatCreate(@Body body: ChatCreateRequest): ApiResponse<ChatCreateResponse>

    /**
     * Customer reads send the customer_token as a query value rather than as a header argument.
     * since defaults to 0 and is always sent.
     */
    @GET("chat/threads/{id}/messages")
    suspend fun chatMessages(
        @Path("id") threadId: Int,
        @Query("branch") branch: String,
        @Query("customer_token") customerToken: String,
        @Query("since") since: Int = 0,
    ): ApiResponse<List<ChatMessageDto>>

    /**
     * Only the thread id and body are taken here. No branch or customer token argument appears
     * outside ChatSendRequest.
     */
    @POST("chat/threads/{id}/messages")
    suspend fun chatSend(
        @Path("id") threadId: Int,
        @Body request: ChatSendRequest,
    ): ApiResponse<Map<String, Int>>

    // Payment
    @POST("payment/paytr/init")
    suspend fun paytrInit(
        @Query("branch") branch: String,
        @Body body: PaytrInitRequest,
    ): ApiResponse<PaytrInitResponse>
}
