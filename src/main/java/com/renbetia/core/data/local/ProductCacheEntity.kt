/*
 * Holds one product's raw JSON per branch and id, stamped with its caching time.
 */
package com.renbetia.core.data.local

import androidx.room.Entity

@Entity(
    tableName = "product_cache",
    primaryKeys = ["branch", "id"]
)
data class ProductCacheEntity(
    val branch: String,
    val id: Int,
    val payloadJson: String,
    val cachedAt: Long
)
