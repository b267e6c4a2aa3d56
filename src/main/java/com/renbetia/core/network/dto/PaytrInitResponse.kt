/*
 * Holds the decoded reply that starts a payment, mapping snake_case JSON keys onto Kotlin
 * properties through SerialName annotations.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only token and the two patterns may be missing from the JSON, since they have defaults; lacking
 * any other field makes decoding fail.
 */
@Serializable
data class PaytrInitResponse(
    @SerialName("order_id") val orderId: Int,
    @SerialName("order_number") val orderNumber: String,
    val amount: Double,
    val token: String? = null,
    @SerialName("iframe_url") val iframeUrl: String,
    @SerialName("redirect_url") val redirectUrl: String,
    @SerialName("success_pattern") val successPattern: String = "/payment_success",
    @SerialName("fail_pattern") val failPattern: String = "/payment_fail",
)
