package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * A new product comment, with CommentDto's fields; city may be left out.
 */
@Serializable
data class AddCommentRequest(
    val name: String,
    val city: String? = null,
    val rating: Int,
    val comment: String,
)
