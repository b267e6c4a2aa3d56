/*
 * Cart contract exposing lines and total as Flows. Suspending calls add a product for a branch,
 * and update, remove or clear by product id.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.domain.model.Product
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    fun cart(): Flow<List<CartLine>>
    val totalFlow: Flow<Double>
    /**
     * quantity defaults to 1.
     */
    suspend fun add(product: Product, branch: String, quantity: Int = 1)
    suspend fun updateQuantity(productId: Int, quantity: Int)
    suspend fun remove(productId: Int)
    suspend fun clear()
}
