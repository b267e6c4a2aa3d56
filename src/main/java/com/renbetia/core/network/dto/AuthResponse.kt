package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Answer of register and login: the user's bearer token and the user.
 */
@Serializable
data class AuthResponse(
    val token: String,
    val user: UserDto,
)
