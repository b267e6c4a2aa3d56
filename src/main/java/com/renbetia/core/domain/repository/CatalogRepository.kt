/*
 * Storefront catalog contract, branch-scoped: categories, featured products, filtered product
 * pages and single-product lookup.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product

interface CatalogRepository {
    suspend fun categories(branch: String): DomainResult<List<Category>>
    /**
     * limit defaults to 12.
     */
    suspend fun featured(branch: String, limit: Int = 12): DomainResult<List<Product>>
    /**
     * Every filter is nullable and defaults to null; paging defaults to page 1 with 20 per page.
     */
    suspend fun products(
        branch: String,
        categoryId: Int? = null,
        query: String? = null,
        featured: Boolean? = null,
        todayDelivery: Boolean? = null,
        page: Int = 1,
        perPage: Int = 20
    ): DomainResult<List<Product>>
    /**
     * One String parameter accepts either an id or a slug.
     */
    suspend fun productDetail(idOrSlug: String, branch: String): DomainResult<Product>
}
