/*
 * JSON result holding an updated count and a delta_tl amount; kotlinx fills any missing field with
 * zero.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminBulkPriceResult(
    val updated: Int = 0,
    @SerialName("delta_tl") val deltaTl: Double = 0.0
)
