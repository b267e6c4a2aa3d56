package com.renbetia.core.data.repo

import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Order
import com.renbetia.core.domain.model.OrderStatus
import com.renbetia.core.domain.repository.CreateOrderInput
import com.renbetia.core.domain.repository.OrderDetail
import com.renbetia.core.domain.repository.OrderRepository
import com.renbetia.core.domain.repository.PaymentRedirect
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.CartItem
import com.renbetia.core.network.dto.CreateOrderRequest
import com.renbetia.core.network.dto.PaytrInitRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Holds no state besides the injected api, so one shared instance can serve concurrent callers.
 */
@Singleton
class OrderRepoImpl @Inject constructor(
    private val api: ApiService,
) : OrderRepository {

    /**
     * Copies the input field by field into the request body, reducing each cart line to only its
     * product id and quantity.
     */
    override suspend fun createOrder(branch: String, request: CreateOrderInput): DomainResult<Order> = safeCall {
        val response = api.createOrder(
            branch = branch,
            body = CreateOrderRequest(
                items = request.items.map { CartItem(productId = it.productId, quantity = it.quantity) },
                customerName = request.customerName,
                customerPhone = request.customerPhone,
                customerEmail = request.customerEmail,
                deliveryAddress = request.deliveryAddress,
                deliveryDate = request.deliveryDate,
                deliveryTime = request.deliveryTime,
                deliveryName = request.deliveryName,
                deliveryPhone = request.deliveryPhone,
                paymentMethod = request.paymentMethod,
                notes = request.notes,
                message = request.message,
            ),
        )
        val data = response.data
        // A response flagged successful but carrying no data is still treated as an error, so
        // Success never wraps a null payload.
        if (!response.success || data == null) {
            return@safeCall DomainResult.Error(
                response.error?.code ?: "UNKNOWN",
                response.error?.message ?: "Bilinmeyen hata",
            )
        }
        // The create response yields only the id, number, total and status. The remaining Order
        // arguments are filled with null, the delivery date echoed from the input, and an empty
        // string.
        DomainResult.Success(
            Order(
                data.id,
                data.orderNumber,
                data.total,
                OrderStatus.fromApi(data.status),
                null,
                request.deliveryDate,
                "",
            )
        )
    }

    /**
     * An empty list from the server passes the null check and returns Success with no orders, not
     * an Error.
     */
    override suspend fun myOrders(branch: String): DomainResult<List<Order>> = safeCall {
        val response = api.myOrders(branch)
        val data = response.data
        if (!response.success || data == null) {
            return@safeCall DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }
        DomainResult.Success(data.map { it.toDomain() })
    }

    override suspend fun orderDetail(id: Int, branch: String): DomainResult<OrderDetail> = safeCall {
        val response = api.orderDetail(id, branch)
        val data = response.data
        if (!response.success || data == null) {
            return@safeCall DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }
        DomainResult.Success(data.toDomain())
    }

    override suspend fun trackOrder(id: Int, branch: String, phone: String): DomainResult<OrderDetail> = safeCall {
        val response = api.trackOrder(id = id, branch = branch, phone = phone)
        val data = response.data
        if (!response.success || data == null) {
            return@safeCall DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }
        DomainResult.Success(data.toDomain())
    }

    /**
     * The payload is only checked for presence and then discarded, so cancellation reports
     * Success(Unit) and nothing else.
     */
    override suspend fun cancel(id: Int, branch: String): DomainResult<Unit> = safeCall {
        val response = api.cancelOrder(id, branch)
        if (!response.success || response.data == null) {
            return@safeCall DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }
        DomainResult.Success(Unit)
    }

    override suspend fun paytrInit(id: Int, branch: String): DomainResult<PaymentRedirect> = safeCall {
        // The order id travels in the request body here, not as a path argument like the other
        // calls.
        val response = api.paytrInit(branch, PaytrInitRequest(orderId = id))
        val data = response.data
        if (!response.success || data == null) {
            return@safeCall DomainResult.Error(response.error?.code ?: "UNKNOWN", response.error?.message ?: "Bilinmeyen hata")
        }
        DomainResult.Success(
            PaymentRedirect(
                orderNumber = data.orderNumber,
                iframeUrl = data.iframeUrl,
                successPattern = data.successPattern,
                failPattern = data.failPattern,
            )
        )
    }

    // Runs the call and turns any thrown error, except a cancellation, into a DomainResult.Error.
    private inline fun <T> safeCall(block: () -> DomainResult<T>): DomainResult<T> =
        try {
            block()
        } catch (t: Throwable) {
            // Rethrowing keeps coroutine cancellation propagating. Without it, a cancelled request
            // would come back as a NETWORK error.
            if (t is CancellationException) throw t
            t.toDomainError()
        }

    // Maps HTTP status codes to error codes; everything else is reported as a network error.
    private fun Throwable.toDomainError(): DomainResult.Error {
        val fallback = "Ağ hatası"
        if (this is HttpException) {
            // For example, 401 gives UNAUTHORIZED and 503 falls in the 500..599 range, giving
            // SERVER_ERROR. A 400 or 409 matches no branch and is reported as NETWORK with the
            // exception's message.
            return when (code()) {
                401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", this)
                403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", this)
                404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", this)
                in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", this)
                else -> DomainResult.Error("NETWORK", message ?: fallback, this)
            }
        }
        // Non-HTTP failures such as I/O or parsing errors land here, using their own message or
        // the fallback when the message is null.
        return DomainResult.Error("NETWORK", message ?: fallback, this)
    }
}
