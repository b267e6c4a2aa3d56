/*
 * Holds one row per product, keyed by productId; CartDao multiplies unitPrice by quantity for
 * totals.
 */
package com.renbetia.core.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart_lines")
data class CartLineEntity(
    @PrimaryKey val productId: Int,
    val name: String,
    val image: String?,
    val unitPrice: Double,
    val quantity: Int,
    val branch: String
)
