package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Order

/**
 * Order / checkout contract.
 */
interface OrderRepository {
    /**
     * Every order call takes a branch, so an order id is only looked up within that branch.
     */
    suspend fun myOrders(branch: String): DomainResult<List<Order>>
    suspend fun orderDetail(id: Int, branch: String): DomainResult<OrderDetail>

    /** Place a new order. Returns the created [Order]. */
    suspend fun createOrder(branch: String, request: CreateOrderInput): DomainResult<Order>

    /**
     * Success carries no data; callers reload the order to see its new state.
     */
    suspend fun cancel(id: Int, branch: String): DomainResult<Unit>

    /**
     * Init PayTR iframe. Returns the redirect spec for the payment page.
     */
    suspend fun paytrInit(id: Int, branch: String): DomainResult<PaymentRedirect>

    /** Order tracking — phone-based lookup. */
    suspend fun trackOrder(id: Int, branch: String, phone: String): DomainResult<OrderDetail>
}
