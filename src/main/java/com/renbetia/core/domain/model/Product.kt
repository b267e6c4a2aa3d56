/*
 * Holds a catalog product with both its list price and its effective price; only discountPercent
 * is computed here.
 */
package com.renbetia.core.domain.model

data class Product(
    val id: Int,
    val name: String,
    val slug: String,
    val categoryId: Int,
    val categoryName: String?,
    val shortDescription: String?,
    val description: String?,
    val price: Double,
    val discountPrice: Double?,
    val effectivePrice: Double,
    val onSale: Boolean,
    val stock: Int,
    val inStock: Boolean,
    val images: List<String>,
    val image: String?,
    val sku: String? = null,
    val featured: Boolean,
    val todayDelivery: Boolean,
    val isActive: Boolean = true,
    val metaDescription: String? = null,
    val metaKeywords: String? = null
) {
    /**
     * The result truncates toward zero: a price of 200.0 with an effectivePrice of 150.0 gives 25.
     * When onSale is false or price is 0, it returns 0, which avoids dividing by zero.
     */
    val discountPercent: Int
        get() = if (onSale && price > 0.0) (((price - effectivePrice) / price) * 100).toInt()
        else 0
}
