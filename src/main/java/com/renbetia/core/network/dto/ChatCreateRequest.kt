/*
 * Request body sent to open a chat, serialized with kotlinx.serialization.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * phone and fcmToken default to null; branchKey and message are written under the JSON keys branch
 * and body.
 */
@Serializable
data class ChatCreateRequest(
    @SerialName("branch") val branchKey: String,
    val name: String,
    val phone: String? = null,
    @SerialName("customer_token") val customerToken: String,
    @SerialName("body") val message: String,
    @SerialName("fcm_token") val fcmToken: String? = null,
)
