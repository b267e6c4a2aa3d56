/*
 * Holds one order, with its status typed as OrderStatus; the branch fields default to null.
 */
package com.renbetia.core.domain.model

data class Order(
    val id: Int,
    val orderNumber: String,
    val totalAmount: Double,
    val status: OrderStatus,
    val paymentStatus: String?,
    val deliveryDate: String?,
    val createdAt: String,
    val branch: String? = null,
    val branchName: String? = null,
)
