/*
 * Holds every product field as optional, each defaulting to null, so a caller can name only the
 * fields it has through named arguments.
 */
package com.renbetia.core.domain.model

/**
 * No checks run here, so price, discountPrice and stock accept any value, negatives included.
 */
data class ProductUpsertInput(
    val name: String? = null,
    val slug: String? = null,
    val categoryId: Int? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val metaDescription: String? = null,
    val metaKeywords: String? = null,
    val price: Double? = null,
    val discountPrice: Double? = null,
    val stock: Int? = null,
    val sku: String? = null,
    val images: List<String>? = null,
    val image: String? = null,
    val featured: Boolean? = null,
    val todayDelivery: Boolean? = null,
    val isActive: Boolean? = null
)
