/*
 * Describes a catalog category with an optional parent id. Sort order, active flag and product
 * count default to 0, true and 0.
 */
package com.renbetia.core.domain.model

data class Category(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    val image: String?,
    val parentId: Int?,
    val sortOrder: Int = 0,
    val isActive: Boolean = true,
    val productCount: Int = 0,
)
