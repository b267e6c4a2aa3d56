/*
 * Serializable record of a delivery zone's id, name and fee; JSON keys match the property names.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryZoneDto(
    val id: Int,
    val name: String,
    val fee: Double,
)
