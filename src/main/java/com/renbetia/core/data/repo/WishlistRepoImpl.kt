/*
 * Wishlist repository that passes list, add and remove calls for a branch to ApiService through
 * safeApi, so failures come back as DomainResult errors rather than exceptions.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.WishlistRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.WishlistAddRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WishlistRepoImpl @Inject constructor(
    private val api: ApiService,
) : WishlistRepository {

    /**
     * Product fields that wishlist items lack get fixed values; the discount flag is set when
     * discountPrice is non-null, stock count is 1 or 0 from inStock, and the image list is empty
     * when image is null.
     */
    override suspend fun list(branch: String): DomainResult<List<Product>> =
        safeApi({ api.wishlist(branch) }) { items ->
            items.map { ws ->
                Product(ws.productId, ws.name, ws.slug, 0, ws.categoryName, null, null,
                    ws.price, ws.discountPrice, ws.effectivePrice, ws.discountPrice != null,
                    if (ws.inStock) 1 else 0, ws.inStock, listOfNotNull(ws.image),
                    ws.image, featured = false, todayDelivery = false)
            }
        }

    /**
     * The empty mapper yields Unit, but Success still needs success true and non-null data in the
     * response.
     */
    override suspend fun add(productId: Int, branch: String): DomainResult<Unit> =
        safeApi({ api.addWishlist(branch, WishlistAddRequest(productId)) }) { }

    override suspend fun remove(productId: Int, branch: String): DomainResult<Unit> =
        safeApi({ api.removeWishlist(productId, branch) }) { }
}
