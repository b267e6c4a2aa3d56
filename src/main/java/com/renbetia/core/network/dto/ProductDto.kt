package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable keys may be absent and decode as null, a missing images list as empty; any other
 * absent key makes decoding fail.
 */
@Serializable
data class ProductDto(
    val id: Int,
    val name: String,
    val slug: String,
    @SerialName("category_id") val categoryId: Int,
    @SerialName("category_name") val categoryName: String? = null,
    @SerialName("short_description") val shortDescription: String? = null,
    val description: String? = null,
    val price: Double,
    @SerialName("discount_price") val discountPrice: Double? = null,
    @SerialName("effective_price") val effectivePrice: Double,
    @SerialName("on_sale") val onSale: Boolean,
    val stock: Int,
    @SerialName("in_stock") val inStock: Boolean,
    val images: List<String> = emptyList(),
    val image: String? = null,
    val sku: String? = null,
    val featured: Boolean,
    @SerialName("today_delivery") val todayDelivery: Boolean,
)
