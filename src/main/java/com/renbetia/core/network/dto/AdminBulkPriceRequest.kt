/*
 * JSON request body holding a delta_tl amount and an integer include_inactive flag that defaults
 * to 1.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminBulkPriceRequest(
    @SerialName("delta_tl") val deltaTl: Double,
    @SerialName("include_inactive") val includeInactive: Int = 1
)
