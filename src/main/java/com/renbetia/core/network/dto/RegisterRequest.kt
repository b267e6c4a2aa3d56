package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Request body for customer registration; only phone may be left out.
 */
@Serializable
data class RegisterRequest(
    val name: String,
    val email: String,
    val password: String,
    val phone: String? = null,
    val branch: String,
)
