/*
 * Request body carrying only the order id, serialized under the order_id key.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaytrInitRequest(
    @SerialName("order_id") val orderId: Int,
)
