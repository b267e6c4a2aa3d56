/*
 * Full order view wrapping the summary Order with customer, address, lines, notes, message and an
 * optional chat thread id.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.Order

data class OrderDetail(
    val summary: Order,
    val customerName: String,
    val customerPhone: String,
    val deliveryAddress: String?,
    val items: List<OrderLine>,
    val notes: String?,
    val message: String?,
    val chatThreadId: Int? = null
)
