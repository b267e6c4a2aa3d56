/*
 * Value holder for one product line of an order; the image may be null.
 */
package com.renbetia.core.domain.repository

data class OrderLine(
    val productId: Int,
    val productName: String,
    val image: String?,
    val quantity: Int,
    val price: Double,
)
