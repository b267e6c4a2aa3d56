package com.renbetia.customer.ui.orders

import com.renbetia.core.domain.model.OrderStatus

/**
 * Rows only from the backend have an empty phone; local rows have no status or total.
 */
data class OrderListItem(
    val id: Int,
    val orderNumber: String,
    val phone: String,
    val branch: String,
    val subtitle: String,
    val status: OrderStatus? = null,
    val total: Double? = null,
)
