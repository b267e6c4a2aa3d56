package com.renbetia.core.data.repo

import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.AdminCatalogFilter
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.CategoryUpsertInput
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.model.ProductUpsertInput
import com.renbetia.core.domain.repository.AdminCatalogRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.AdminBulkPriceRequest
import com.renbetia.core.network.dto.AdminCategoryUpsertRequest
import com.renbetia.core.network.dto.AdminProductUpsertRequest
import com.renbetia.core.network.dto.ApiError
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Keeps no mutable state of its own, so every call goes straight to api and one shared instance
 * behaves the same for all callers.
 */
@Singleton
class AdminCatalogRepoImpl @Inject constructor(
    private val api: ApiService,
) : AdminCatalogRepository {

    override suspend fun products(
        branch: String,
        filter: AdminCatalogFilter,
    ): DomainResult<List<Product>> = try {
        // The API takes 1/0 integers instead of booleans. A null isActive stays null, so no active
        // filter is sent, while isActive=false becomes 0. includeInactive is always sent, as
        // either 1 or 0.
        val res = api.adminProducts(
            branch = branch,
            query = filter.query,
            categoryId = filter.categoryId,
            isActive = filter.isActive?.let { if (it) 1 else 0 },
            includeInactive = if (filter.includeInactive) 1 else 0,
            page = filter.page,
            perPage = filter.perPage,
        )
        val data = res.data
        // Both checks are needed: success=true with a null data yields apiFailure, which is an
        // UNKNOWN error when error is also null. An empty list counts as a valid Success.
        if (res.success && data != null) DomainResult.Success(data.map { it.toDomain() })
        else apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun productDetail(id: Int, branch: String): DomainResult<Product> = try {
        val res = api.adminProductDetail(id = id, branch = branch)
        // Same rule as the list call, written with takeIf: when success is false, any data present
        // is ignored and the error path is taken.
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun createProduct(branch: String, input: ProductUpsertInput): DomainResult<Product> = try {
        // The request body copies ProductUpsertInput field by field, exactly as in updateProduct.
        // A field added to the input has to be added to both builders, or it is silently not sent.
        val res = api.createAdminProduct(
            branch = branch,
            body = AdminProductUpsertRequest(
                name = input.name,
                slug = input.slug,
                categoryId = input.categoryId,
                description = input.description,
                shortDescription = input.shortDescription,
                metaDescription = input.metaDescription,
                metaKeywords = input.metaKeywords,
                price = input.price,
                discountPrice = input.discountPrice,
                stock = input.stock,
                sku = input.sku,
                images = input.images,
                image = input.image,
                featured = input.featured,
                todayDelivery = input.todayDelivery,
                isActive = input.isActive,
            ),
        )
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun updateProduct(
        id: Int,
        branch: String,
        input: ProductUpsertInput,
    ): DomainResult<Product> = try {
        // Differs from createProduct only in the id path argument, so the server is told which
        // product to overwrite.
        val res = api.updateAdminProduct(
            id = id,
            branch = branch,
            body = AdminProductUpsertRequest(
                name = input.name,
                slug = input.slug,
                categoryId = input.categoryId,
                description = input.description,
                shortDescription = input.shortDescription,
                metaDescription = input.metaDescription,
                metaKeywords = input.metaKeywords,
                price = input.price,
                discountPrice = input.discountPrice,
                stock = input.stock,
                sku = input.sku,
                images = input.images,
                image = input.image,
                featured = input.featured,
                todayDelivery = input.todayDelivery,
                isActive = input.isActive,
            ),
        )
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun deleteProduct(id: Int, branch: String): DomainResult<Unit> = try {
        val res = api.deleteAdminProduct(id = id, branch = branch)
        // The payload is discarded, but it must still be non-null. A reply with success=true and
        // null data is reported as an error, not as Success(Unit).
        res.data?.takeIf { res.success }?.let { DomainResult.Success(Unit) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun bulkUpdateProductPrices(
        branch: String,
        deltaTl: Double,
        includeInactive: Boolean,
    ): DomainResult<Int> = try {
        // deltaTl is forwarded unchanged, and includeInactive is sent as 1/0 like the other flags.
        val res = api.bulkAdminProductPriceUpdate(
            branch = branch,
            body = AdminBulkPriceRequest(
                deltaTl = deltaTl,
                includeInactive = if (includeInactive) 1 else 0,
            ),
        )
        // The result is the server's updated count taken from the response payload, not a value
        // computed on the client.
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.updated) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun uploadProductImage(
        id: Int,
        branch: String,
        imageBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): DomainResult<Product> = try {
        // toMediaType throws IllegalArgumentException for a malformed mimeType. That throw happens
        // inside this try, so it comes back as a NETWORK error instead of escaping.
        val part = MultipartBody.Part.createFormData(
            name = "image",
            filename = fileName,
            body = imageBytes.toRequestBody(mimeType.toMediaType()),
        )
        val upload = api.uploadAdminProductImage(id = id, branch = branch, image = part)
        // On success, reload the product so the caller gets the updated image
        if (!upload.success) apiFailure(upload.error, "Upload failed")
        else productDetail(id = id, branch = branch)
    } catch (t: Throwable) {
        // Cancellation must propagate so the caller's coroutine actually stops, instead of turning
        // into an error result.
        if (t is CancellationException) throw t
        // Unlike the other methods, every other exception here becomes a NETWORK error, HTTP status
        // codes included, so a 401 during upload is not reported as UNAUTHORIZED.
        DomainResult.Error(code = "NETWORK", message = t.message ?: "Ağ hatası", throwable = t)
    }

    override suspend fun categories(branch: String, includeInactive: Boolean): DomainResult<List<Category>> = try {
        // includeInactive=false sends 0, leaving the inactive filter to the server.
        val res = api.adminCategories(branch = branch, includeInactive = if (includeInactive) 1 else 0)
        val data = res.data
        if (res.success && data != null) DomainResult.Success(data.map { it.toDomain() })
        else apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun categoryDetail(id: Int, branch: String): DomainResult<Category> = try {
        val res = api.adminCategoryDetail(id = id, branch = branch)
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun createCategory(branch: String, input: CategoryUpsertInput): DomainResult<Category> = try {
        // Mirrors updateCategory's body construction, so any new CategoryUpsertInput field must be
        // mapped in both places.
        val res = api.createAdminCategory(
            branch = branch,
            body = AdminCategoryUpsertRequest(
                name = input.name,
                slug = input.slug,
                description = input.description,
                image = input.image,
                parentId = input.parentId,
                sortOrder = input.sortOrder,
                isActive = input.isActive,
            ),
        )
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun updateCategory(
        id: Int,
        branch: String,
        input: CategoryUpsertInput,
    ): DomainResult<Category> = try {
        // Uses the same body as createCategory, with id choosing the category to replace.
        val res = api.updateAdminCategory(
            id = id,
            branch = branch,
            body = AdminCategoryUpsertRequest(
                name = input.name,
                slug = input.slug,
                description = input.description,
                image = input.image,
                parentId = input.parentId,
                sortOrder = input.sortOrder,
                isActive = input.isActive,
            ),
        )
        res.data?.takeIf { res.success }?.let { DomainResult.Success(it.toDomain()) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun deleteCategory(id: Int, branch: String): DomainResult<Unit> = try {
        val res = api.deleteAdminCategory(id = id, branch = branch)
        // As in deleteProduct, a success flag without a payload still counts as a failure.
        res.data?.takeIf { res.success }?.let { DomainResult.Success(Unit) }
            ?: apiFailure(res.error, "Bilinmeyen hata")
    } catch (t: Throwable) {
        t.toDomainError()
    }

    override suspend fun uploadCategoryImage(
        id: Int,
        branch: String,
        imageBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): DomainResult<Category> = try {
        val part = MultipartBody.Part.createFormData(
            name = "image",
            filename = fileName,
            body = imageBytes.toRequestBody(mimeType.toMediaType()),
        )
        // The reload goes through categoryDetail with its own error mapping, so the error codes
        // can differ depending on which of the two requests failed.
        val upload = api.uploadAdminCategoryImage(id = id, branch = branch, image = part)
        // On success, reload the category so the caller gets the updated image
        if (!upload.success) apiFailure(upload.error, "Upload failed")
        else categoryDetail(id = id, branch = branch)
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        // Every other exception here becomes a NETWORK error, HTTP status codes included, so 401, 403
        // and 404 are not mapped to their own codes.
        DomainResult.Error(code = "NETWORK", message = t.message ?: "Ağ hatası", throwable = t)
    }

    /**
     * Null-safe fallbacks: a missing error gives code UNKNOWN with defaultMessage. An error
     * carrying only a message gives UNKNOWN with the server's text. No throwable is attached,
     * because nothing was thrown.
     */
    private fun apiFailure(error: ApiError?, defaultMessage: String): DomainResult.Error =
        DomainResult.Error(
            code = error?.code ?: "UNKNOWN",
            message = error?.message ?: defaultMessage,
        )

    /**
     * The cancellation branch throws instead of returning, which keeps the catch-all callers from
     * swallowing coroutine cancellation. Worked cases: 503 falls in 500..599 and gives
     * SERVER_ERROR; 409 hits else and gives NETWORK with the exception's own message; an
     * IOException gives NETWORK.
     */
    private fun Throwable.toDomainError(): DomainResult.Error = when (this) {
        is CancellationException -> throw this
        is HttpException -> when (code()) {
            // Status-specific codes carry fixed user-facing messages, so the server's own error
            // text is not shown for these statuses.
            401 -> DomainResult.Error(code = "UNAUTHORIZED", message = "Oturum süresi doldu. Lütfen yeniden giriş yapın.", throwable = this)
            403 -> DomainResult.Error(code = "FORBIDDEN", message = "Bu işlem için yetkiniz yok.", throwable = this)
            404 -> DomainResult.Error(code = "NOT_FOUND", message = "Kayıt bulunamadı.", throwable = this)
            in 500..599 -> DomainResult.Error(code = "SERVER_ERROR", message = "Sunucu hatası oluştu, tekrar deneyin.", throwable = this)
            else -> DomainResult.Error(code = "NETWORK", message = this.message ?: "Ağ hatası", throwable = this)
        }
        else -> DomainResult.Error(code = "NETWORK", message = this.message ?: "Ağ hatası", throwable = this)
    }
}
