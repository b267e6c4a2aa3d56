/*
 * Describes a product as a JSON body whose fields are all nullable and default to null, so a
 * caller fills only the fields it means to set.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminProductUpsertRequest(
    val name: String? = null,
    val slug: String? = null,
    @SerialName("category_id") val categoryId: Int? = null,
    val description: String? = null,
    @SerialName("short_description") val shortDescription: String? = null,
    @SerialName("meta_description") val metaDescription: String? = null,
    @SerialName("meta_keywords") val metaKeywords: String? = null,
    val price: Double? = null,
    @SerialName("discount_price") val discountPrice: Double? = null,
    val stock: Int? = null,
    val sku: String? = null,
    val images: List<String>? = null,
    val image: String? = null,
    val featured: Boolean? = null,
    @SerialName("today_delivery") val todayDelivery: Boolean? = null,
    @SerialName("is_active") val isActive: Boolean? = null,
)
