package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only phone and fcmToken may be left out; both default to null.
 */
@Serializable
data class ChatCreateRequest(
    val branch: String,
    val name: String,
    val phone: String? = null,
    @SerialName("customer_token") val customerToken: String,
    val body: String,
    @SerialName("fcm_token") val fcmToken: String? = null,
)
