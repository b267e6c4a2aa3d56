/*
 * Holds one order line decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * these properties.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Slug and image default to null, so payloads that omit those keys still decode.
 */
@Serializable
data class OrderItemDto(
    val id: Int,
    @SerialName("product_id") val productId: Int,
    @SerialName("product_slug") val productSlug: String? = null,
    @SerialName("product_name") val productName: String,
    val quantity: Int,
    val price: Double,
    val total: Double,
    val image: String? = null
)
