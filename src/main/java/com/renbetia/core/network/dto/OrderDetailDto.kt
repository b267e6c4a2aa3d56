package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OrderSummaryDto's fields plus the customer, the lines and the texts. Nullable keys may be
 * absent and a missing items list reads as empty; the other keys are required.
 */
@Serializable
data class OrderDetailDto(
    val id: Int,
    @SerialName("order_number") val orderNumber: String,
    @SerialName("total_amount") val totalAmount: Double,
    val status: String,
    @SerialName("payment_status") val paymentStatus: String? = null,
    @SerialName("delivery_date") val deliveryDate: String? = null,
    @SerialName("created_at") val createdAt: String,
    val branch: String? = null,
    @SerialName("branch_name") val branchName: String? = null,
    @SerialName("customer_name") val customerName: String,
    @SerialName("customer_phone") val customerPhone: String,
    @SerialName("delivery_address") val deliveryAddress: String? = null,
    val items: List<OrderItemDto> = emptyList(),
    val notes: String? = null,
    val message: String? = null,
    @SerialName("chat_thread_id") val chatThreadId: Int? = null,
)
