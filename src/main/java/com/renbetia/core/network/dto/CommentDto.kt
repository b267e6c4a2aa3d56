/*
 * Models one comment for kotlinx.serialization, reading the created_at key into createdAt.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only city may be missing from input; it then decodes as null.
 */
@Serializable
data class CommentDto(
    val id: Int,
    val name: String,
    val city: String? = null,
    val rating: Int,
    val comment: String,
    @SerialName("created_at") val createdAt: String,
)
