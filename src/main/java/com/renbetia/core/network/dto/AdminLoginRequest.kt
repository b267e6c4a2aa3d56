package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Request body for admin login.
 */
@Serializable
data class AdminLoginRequest(
    val username: String,
    val password: String,
    val branch: String? = null,
)
