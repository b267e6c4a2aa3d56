/*
 * Decoded reply to a chat-creation request, carrying the new thread and message ids.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads snake_case keys thread_id and message_id.
 */
@Serializable
data class ChatCreateResponse(
    @SerialName("thread_id") val threadId: Int,
    @SerialName("message_id") val messageId: Int,
    val branch: String,
)
