/*
 * Serializable cart line where the JSON key product_id maps to productId and quantity defaults to
 * 1 when absent.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    @SerialName("product_id") val productId: Int,
    val quantity: Int = 1
)
