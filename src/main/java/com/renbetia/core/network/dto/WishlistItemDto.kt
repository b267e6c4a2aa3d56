/*
 * Describes one wishlist entry decoded from JSON. It maps snake_case keys onto properties and
 * bundles the product's name, slug, prices, stock flag and image.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Category, discount price and image default to null, so a payload that omits them still decodes;
 * every other field must be present.
 */
@Serializable
data class WishlistItemDto(
    @SerialName("wishlist_id") val wishlistId: Int,
    @SerialName("product_id") val productId: Int,
    val name: String,
    val slug: String,
    @SerialName("category_name") val categoryName: String? = null,
    val price: Double,
    @SerialName("discount_price") val discountPrice: Double? = null,
    @SerialName("effective_price") val effectivePrice: Double,
    @SerialName("in_stock") val inStock: Boolean,
    val image: String? = null
)
