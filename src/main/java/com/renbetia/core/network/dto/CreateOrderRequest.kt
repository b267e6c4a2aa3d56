package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null optional fields keep their default and so are left out of the encoded body.
 */
@Serializable
data class CreateOrderRequest(
    val items: List<CartItem>,
    @SerialName("customer_name") val customerName: String,
    @SerialName("customer_phone") val customerPhone: String,
    @SerialName("customer_email") val customerEmail: String? = null,
    @SerialName("delivery_address") val deliveryAddress: String,
    @SerialName("delivery_date") val deliveryDate: String? = null,
    @SerialName("delivery_time") val deliveryTime: String? = null,
    @SerialName("delivery_name") val deliveryName: String? = null,
    @SerialName("delivery_phone") val deliveryPhone: String? = null,
    @SerialName("payment_method") val paymentMethod: String,
    val notes: String? = null,
    val message: String? = null,
)
