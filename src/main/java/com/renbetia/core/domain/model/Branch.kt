/*
 * Describes a branch with its contact and display details. Only id, name, shortName and colorHex
 * are non-null.
 */
package com.renbetia.core.domain.model

data class Branch(
    val id: String,
    val name: String,
    val shortName: String,
    val address: String?,
    val phone: String?,
    val hours: String?,
    val colorHex: String,
    val image: String?,
    val siteUrl: String?,
)
