/*
 * Holds admin catalog search criteria. Nullable criteria default to unset, and paging defaults to
 * page 1 with 20 per page.
 */
package com.renbetia.core.domain.model

data class AdminCatalogFilter(
    val query: String? = null,
    val categoryId: Int? = null,
    val isActive: Boolean? = null,
    val includeInactive: Boolean = true,
    val page: Int = 1,
    val perPage: Int = 20,
)
