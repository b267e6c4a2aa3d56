/*
 * Suspending contract to list, add and remove wishlist products for a branch, with every result
 * wrapped in DomainResult.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product

interface WishlistRepository {
    suspend fun list(branch: String): DomainResult<List<Product>>
    suspend fun add(productId: Int, branch: String): DomainResult<Unit>
    suspend fun remove(productId: Int, branch: String): DomainResult<Unit>
}
