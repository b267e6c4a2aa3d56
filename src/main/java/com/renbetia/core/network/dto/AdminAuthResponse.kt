package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Answer of admin login; only the token is read, other keys are skipped.
 */
@Serializable
data class AdminAuthResponse(
    val token: String,
)
