package com.renbetia.core.data.repo

import com.renbetia.core.data.local.ProductCacheDao
import com.renbetia.core.data.local.ProductCacheEntity
import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.CatalogRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.ProductDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

@Singleton
class CatalogRepoImpl @Inject constructor(
    private val api: ApiService,
    private val cache: ProductCacheDao,
    private val json: Json,
) : CatalogRepository {

    override suspend fun categories(branch: String): DomainResult<List<Category>> =
        runCatching {
            val r = api.categories(branch)
            if (r.success && r.data != null) DomainResult.Success(r.data.map { it.toDomain() })
            else DomainResult.Error(r.error?.code ?: "UNKNOWN", r.error?.message ?: "Bilinmeyen hata")
        }.getOrElse { t -> t.toDomainError() }

    override suspend fun products(
        branch: String,
        categoryId: Int?,
        query: String?,
        featured: Boolean?,
        todayDelivery: Boolean?,
        page: Int,
        perPage: Int,
    ): DomainResult<List<Product>> = runCatching {
        // The two flags are sent as 1 only when true, so false and null are passed identically as
        // null.
        val r = api.products(
            branch,
            categoryId,
            query,
            if (featured == true) 1 else null,
            if (todayDelivery == true) 1 else null,
            page,
            perPage,
        )
        if (r.success && r.data != null) DomainResult.Success(r.data.map { it.toDomain() })
        else DomainResult.Error(r.error?.code ?: "UNKNOWN", r.error?.message ?: "Bilinmeyen hata")
    }.getOrElse { t -> t.toDomainError() }

    override suspend fun productDetail(idOrSlug: String, branch: String): DomainResult<Product> {
        return try {
            val r = api.productDetail(idOrSlug, branch)
            if (r.success && r.data != null) {
                // The entry is keyed by the returned id, not idOrSlug, so a slug lookup still
                // caches under the numeric id.
                val entity = ProductCacheEntity(
                    branch,
                    r.data.id,
                    json.encodeToString(ProductDto.serializer(), r.data),
                    System.currentTimeMillis(),
                )
                cache.put(entity)
                DomainResult.Success(r.data.toDomain())
            } else {
                // Fallback cache
                idOrSlug.toIntOrNull()?.let { id ->
                    cache.get(branch, id)?.let { cached ->
                        return DomainResult.Success(json.decodeFromString(ProductDto.serializer(), cached.payloadJson).toDomain())
                    }
                }
                // This point is reached when idOrSlug is not an integer or no cached row exists,
                // for example a slug such as "red-shoe", since toIntOrNull gives null.
                DomainResult.Error(r.error?.code ?: "UNKNOWN", r.error?.message ?: "Hata")
            }
        } catch (t: Throwable) {
            // Throwable includes cancellation, which must not be answered with cached data.
            if (t is CancellationException) throw t
            idOrSlug.toIntOrNull()?.let { id ->
                cache.get(branch, id)?.let { cached ->
                    return DomainResult.Success(json.decodeFromString(ProductDto.serializer(), cached.payloadJson).toDomain())
                }
            }
            // The original throwable is kept as the error's cause.
            DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
        }
    }

    override suspend fun featured(branch: String, limit: Int): DomainResult<List<Product>> =
        runCatching {
            val r = api.featuredProducts(branch, limit)
            if (r.success && r.data != null) DomainResult.Success(r.data.map { it.toDomain() })
            else DomainResult.Error(r.error?.code ?: "UNKNOWN", r.error?.message ?: "Bilinmeyen hata")
        }.getOrElse { t -> t.toDomainError() }

    // Maps HTTP status codes to domain errors; a cancellation is rethrown, anything else is reported
    // as a network error.
    private fun Throwable.toDomainError(): DomainResult.Error {
        if (this is CancellationException) throw this
        if (this is HttpException) {
            // For example, a 502 falls in 500..599 and becomes SERVER_ERROR, while codes such as
            // 400 or 429 match no branch and fall through to the NETWORK error below.
            when (code()) {
                401 -> return DomainResult.Error(
                    "UNAUTHORIZED",
                    "Oturum süresi doldu. Lütfen yeniden giriş yapın.",
                    this,
                )
                403 -> return DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", this)
                404 -> return DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", this)
                in 500..599 -> return DomainResult.Error(
                    "SERVER_ERROR",
                    "Sunucu hatası oluştu, tekrar deneyin.",
                    this,
                )
            }
        }
        return DomainResult.Error("NETWORK", message ?: "Ağ hatası", this)
    }
}
