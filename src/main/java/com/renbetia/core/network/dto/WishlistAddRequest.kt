/*
 * Serializable request body that carries one product id, sent under the JSON key product_id.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WishlistAddRequest(@SerialName("product_id") val productId: Int)
