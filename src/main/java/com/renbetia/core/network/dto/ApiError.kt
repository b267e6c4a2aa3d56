/*
 * Serializable API error body: JSON retry_after maps to retryAfter, which is null when the field
 * is absent.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String,
    val message: String,
    @SerialName("retry_after") val retryAfter: Int? = null,
)
