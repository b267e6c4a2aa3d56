/*
 * Wraps four admin endpoints of ApiService (order list, order detail, status change, dashboard
 * figures) so callers get a DomainResult instead of a thrown exception. Each method takes the same
 * path: a reply flagged success with non-null data becomes Success, and any other reply becomes
 * Error carrying the server's code and message, falling back to UNKNOWN. Thrown failures are
 * sorted by HTTP status into fixed codes with user-facing messages, and coroutine cancellation is
 * rethrown. The only state is the injected api, shared through the single instance.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Order
import com.renbetia.core.domain.repository.AdminOrderRepository
import com.renbetia.core.domain.repository.OrderDetail
import com.renbetia.core.network.ApiService
import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * One instance is shared by every injection point, and it keeps no per-call state.
 */
@Singleton
class AdminOrderRepoImpl @Inject constructor(
    private val api: ApiService,
) : AdminOrderRepository {

    override suspend fun orders(branch: String, status: String?): DomainResult<List<Order>> = try {
        val response = api.adminOrders(branch, status)
        val data = response.data
        // Both checks are needed: a reply with success true but null data still goes to the Error
        // branch, as UNKNOWN unless the server sent an error object.
        if (response.success && data != null) {
            DomainResult.Success(data.map { it.toDomain() })
        } else {
            DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }

    } catch (e: Throwable) {
        // Catching Throwable would otherwise turn cancellation of the calling coroutine into an
        // ordinary Error result and keep it from stopping.
        if (e is CancellationException) throw e
        // Any other non-HTTP failure, such as an I/O or parsing exception, leaves code null, so it
        // matches none of the status branches and ends up as NETWORK.
        val code = (e as? HttpException)?.code()
        when {
            code == 401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", e)
            code == 403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", e)
            code == 404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", e)
            // For example, 503 gives SERVER_ERROR, while 400 or 409 match no branch and are
            // reported as NETWORK with the exception's own message.
            code in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", e)
            else -> DomainResult.Error("NETWORK", e.message ?: "Ağ hatası", e)
        }
    }

    override suspend fun orderDetail(id: Int, branch: String): DomainResult<OrderDetail> = try {
        val response = api.adminOrderDetail(id, branch)
        val data = response.data
        if (response.success && data != null) {
            DomainResult.Success(data.toDomain())
        } else {
            DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }

    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val code = (e as? HttpException)?.code()
        when {
            code == 401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", e)
            code == 403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", e)
            code == 404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", e)
            code in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", e)
            else -> DomainResult.Error("NETWORK", e.message ?: "Ağ hatası", e)
        }
    }

    override suspend fun updateStatus(id: Int, branch: String, status: String): DomainResult<Unit> = try {
        // The new status is sent as a one-entry body under the key "status".
        val response = api.updateOrderStatus(id, branch, mapOf("status" to status))
        val data = response.data
        // The payload is discarded, yet it must be non-null, so a success reply without data is
        // still reported as an error.
        if (response.success && data != null) {
            DomainResult.Success(Unit)
        } else {
            DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }

    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val code = (e as? HttpException)?.code()
        when {
            code == 401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", e)
            code == 403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", e)
            code == 404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", e)
            code in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", e)
            else -> DomainResult.Error("NETWORK", e.message ?: "Ağ hatası", e)
        }
    }

    override suspend fun dashboard(branch: String): DomainResult<Map<String, Double>> = try {
        val response = api.adminDashboard(branch)
        val data = response.data
        if (response.success && data != null) {
            // The dashboard map is passed through as received, with no mapping step.
            DomainResult.Success(data)
        } else {
            DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }

    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val code = (e as? HttpException)?.code()
        when {
            code == 401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", e)
            code == 403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", e)
            code == 404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", e)
            code in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", e)
            else -> DomainResult.Error("NETWORK", e.message ?: "Ağ hatası", e)
        }
    }
}
