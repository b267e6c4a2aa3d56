/*
 * Serializable login payload carrying email and password, with an optional branch defaulting to
 * null.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
    val branch: String? = null,
)
