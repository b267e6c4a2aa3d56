/*
 * Carries an order's id, number, total and status, decoded by kotlinx.serialization; the JSON key
 * order_number maps onto orderNumber.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val id: Int,
    @SerialName("order_number") val orderNumber: String,
    val total: Double,
    val status: String,
)
