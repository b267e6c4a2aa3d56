/*
 * Admin catalog contract. Every category and product call takes the branch explicitly, and each
 * answer comes wrapped in DomainResult. Categories and products mirror each other: list, detail,
 * create, update, delete and image upload. Create and update share one upsert input type, and
 * update adds the id. A bulk price call returns an Int rather than entities.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.AdminCatalogFilter
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.CategoryUpsertInput
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.model.ProductUpsertInput

interface AdminCatalogRepository {
    /**
     * includeInactive defaults to true, so a plain call asks for inactive categories as well.
     */
    suspend fun categories(branch: String, includeInactive: Boolean = true): DomainResult<List<Category>>
    suspend fun categoryDetail(id: Int, branch: String): DomainResult<Category>
    suspend fun createCategory(branch: String, input: CategoryUpsertInput): DomainResult<Category>
    suspend fun updateCategory(id: Int, branch: String, input: CategoryUpsertInput): DomainResult<Category>
    suspend fun deleteCategory(id: Int, branch: String): DomainResult<Unit>
    /**
     * The upload sends raw bytes with a file name and MIME type, and its result holds a Category
     * rather than Unit.
     */
    suspend fun uploadCategoryImage(
        id: Int,
        branch: String,
        imageBytes: ByteArray,
        fileName: String,
        mimeType: String
    ): DomainResult<Category>

    /**
     * The filter defaults to a fresh AdminCatalogFilter(), so callers may omit it.
     */
    suspend fun products(branch: String, filter: AdminCatalogFilter = AdminCatalogFilter()): DomainResult<List<Product>>
    suspend fun productDetail(id: Int, branch: String): DomainResult<Product>
    suspend fun createProduct(branch: String, input: ProductUpsertInput): DomainResult<Product>
    suspend fun updateProduct(id: Int, branch: String, input: ProductUpsertInput): DomainResult<Product>
    suspend fun deleteProduct(id: Int, branch: String): DomainResult<Unit>
    suspend fun uploadProductImage(
        id: Int,
        branch: String,
        imageBytes: ByteArray,
        fileName: String,
        mimeType: String
    ): DomainResult<Product>

    /**
     * A single deltaTl applies to the branch as a whole, not per product. includeInactive again
     * defaults to true.
     */
    suspend fun bulkUpdateProductPrices(
        branch: String,
        deltaTl: Double,
        includeInactive: Boolean = true
    ): DomainResult<Int>
}
