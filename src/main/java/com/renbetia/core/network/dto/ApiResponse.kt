package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Envelope of every answer. Only success is required; an absent data or error decodes as null.
 */
@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val error: ApiError? = null,
)
