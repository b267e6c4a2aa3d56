/*
 * Carries category fields for a create or update. Every field is nullable and defaults to null, so
 * callers pass only the fields they have.
 */
package com.renbetia.core.domain.model

data class CategoryUpsertInput(
    val name: String? = null,
    val slug: String? = null,
    val description: String? = null,
    val image: String? = null,
    val parentId: Int? = null,
    val sortOrder: Int? = null,
    val isActive: Boolean? = null,
)
