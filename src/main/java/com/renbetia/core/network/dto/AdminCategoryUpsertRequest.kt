package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a caller may set any subset; null fields are left out of the body.
 */
@Serializable
data class AdminCategoryUpsertRequest(
    val name: String? = null,
    val slug: String? = null,
    val description: String? = null,
    val image: String? = null,
    @SerialName("parent_id") val parentId: Int? = null,
    @SerialName("sort_order") val sortOrder: Int? = null,
    @SerialName("is_active") val isActive: Boolean? = null,
)
