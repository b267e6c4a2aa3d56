package com.renbetia.customer.ui.orders

/**
 * Rows from the backend have an empty phone.
 */
data class OrderListItem(
    val id: Int,
    val orderNumber: String,
    val phone: String,
    val branch: String,
    val subtitle: String,
)
