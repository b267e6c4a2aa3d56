/*
 * Describes one chat thread as JSON for kotlinx.serialization, with snake_case keys mapped onto
 * properties and timestamps kept as unparsed strings.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be missing from the payload; a missing id, customer_name, status or
 * created_at makes decoding fail.
 */
@Serializable
data class ChatThreadDto(
    val id: Int,
    @SerialName("customer_name") val customerName: String,
    @SerialName("customer_phone") val customerPhone: String? = null,
    val status: String,
    val unread: Int = 0,
    @SerialName("last_message_at") val lastMessageAt: String? = null,
    @SerialName("last_body") val lastBody: String? = null,
    @SerialName("created_at") val createdAt: String,
)
