package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name and slug are required; a missing sort_order reads as 0.
 */
@Serializable
data class CategoryDto(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    val image: String? = null,
    @SerialName("parent_id") val parentId: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
)
