/*
 * Admin order contract per branch. It covers dashboard figures as a String-to-Double map, listing
 * with an optional status filter (null by default), detail as OrderDetail, and status updates
 * passed as plain Strings.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Order

interface AdminOrderRepository {
    suspend fun dashboard(branch: String): DomainResult<Map<String, Double>>
    suspend fun orders(branch: String, status: String? = null): DomainResult<List<Order>>
    suspend fun orderDetail(id: Int, branch: String): DomainResult<OrderDetail>
    suspend fun updateStatus(id: Int, branch: String, status: String): DomainResult<Unit>
}
