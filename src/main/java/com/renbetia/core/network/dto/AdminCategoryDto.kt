package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CategoryDto's fields plus product_count and is_active, which default to 0 and true when absent.
 */
@Serializable
data class AdminCategoryDto(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    val image: String? = null,
    @SerialName("parent_id") val parentId: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("product_count") val productCount: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true,
)
