package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Admin account as returned by the server.
 */
@Serializable
data class AdminDto(
    val id:       Int,
    val username: String,
    val email:    String,
    val role:     String,
    @SerialName("is_active") val isActive: Int = 1,
)
