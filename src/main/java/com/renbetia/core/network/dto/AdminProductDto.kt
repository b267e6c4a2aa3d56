package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The admin view of a product: ProductDto's fields plus is_active and the meta texts. Nullable
 * keys may be absent; a missing is_active reads as true.
 */
@Serializable
data class AdminProductDto(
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
    val featured: Boolean,
    @SerialName("today_delivery") val todayDelivery: Boolean,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("meta_description") val metaDescription: String? = null,
    @SerialName("meta_keywords") val metaKeywords: String? = null,
)
