/*
 * Represents one cart entry: a product's unit price and quantity, tied to a branch.
 */
package com.renbetia.core.domain.model

data class CartLine(
    val productId: Int,
    val name: String,
    val image: String?,
    val unitPrice: Double,
    val quantity: Int,
    val branch: String,
) {
    /**
     * Computed on each read rather than stored. For example, a unitPrice of 2.5 and a quantity of
     * 3 give 7.5.
     */
    val total: Double get() = unitPrice * quantity
}
