/*
 * Holds one order summary decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin property names.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so absent keys still decode; dates and statuses stay raw
 * strings.
 */
@Serializable
data class OrderSummaryDto(
    val id: Int,
    @SerialName("order_number") val orderNumber: String,
    @SerialName("total_amount") val totalAmount: Double,
    val status: String,
    @SerialName("payment_status") val paymentStatus: String? = null,
    @SerialName("delivery_date") val deliveryDate: String? = null,
    @SerialName("created_at") val createdAt: String,
    val branch: String? = null,
    @SerialName("branch_name") val branchName: String? = null,
)
