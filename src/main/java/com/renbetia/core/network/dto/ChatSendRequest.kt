/*
 * Describes the JSON payload for sending one chat message.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property names differ from the wire keys: branchKey is sent as branch, and message is sent
 * as body.
 */
@Serializable
data class ChatSendRequest(
    @SerialName("branch") val branchKey: String,
    @SerialName("customer_token") val customerToken: String,
    @SerialName("body") val message: String,
)
