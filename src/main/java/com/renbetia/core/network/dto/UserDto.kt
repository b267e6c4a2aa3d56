package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * id, name and email are required; phone, address and avatar may be absent and decode as null.
 */
@Serializable
data class UserDto(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String? = null,
    val address: String? = null,
    val avatar: String? = null,
)
