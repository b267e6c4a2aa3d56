/*
 * Deserialized current-user response pairing a UserDto with an optional branch, null when absent.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val user: UserDto,
    val branch: String? = null,
)
