/*
 * Keeps the shopping cart in local storage through CartDao and maps stored rows to CartLine domain
 * objects for anyone observing the cart.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.data.local.CartDao
import com.renbetia.core.data.local.CartLineEntity
import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CartRepoImpl @Inject constructor(
    private val dao: CartDao,
) : CartRepository {
    override fun cart(): Flow<List<CartLine>> =
        dao.observe().map { list -> list.map { CartLine(it.productId, it.name, it.image, it.unitPrice, it.quantity, it.branch) } }

    override val totalFlow: Flow<Double> = dao.totalFlow()

    override suspend fun add(product: Product, branch: String, quantity: Int) {
        // The product's effectivePrice is copied into the row as unitPrice when it is added, so
        // later price changes don't alter an existing line.
        dao.upsert(CartLineEntity(product.id, product.name, product.image, product.effectivePrice, quantity, branch))
    }

    override suspend fun updateQuantity(productId: Int, quantity: Int) {
        // A quantity of zero or less removes the line instead; for example, updateQuantity(7, 0)
        // deletes the line for product 7.
        if (quantity <= 0) dao.delete(productId) else dao.updateQuantity(productId, quantity)
    }

    override suspend fun remove(productId: Int) = dao.delete(productId)
    override suspend fun clear() = dao.clear()
}
