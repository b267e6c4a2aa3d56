/*
 * Models one chat message decoded from JSON, mapping snake_case keys onto camelCase properties.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing sender_name key decodes as null, while the other fields are required.
 */
@Serializable
data class ChatMessageDto(
    val id: Int,
    @SerialName("sender_type") val senderType: String,
    @SerialName("sender_name") val senderName: String? = null,
    val body: String,
    @SerialName("created_at") val createdAt: String,
)
