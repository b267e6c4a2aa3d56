/*
 * Holds one branch decoded with kotlinx.serialization: id, name, short and color must be present,
 * while missing optional fields decode to null and the JSON key site_url maps to siteUrl.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BranchDto(
    val id: String,
    val name: String,
    val short: String,
    val address: String? = null,
    val phone: String? = null,
    val hours: String? = null,
    val color: String,
    val image: String? = null,
    @SerialName("site_url") val siteUrl: String? = null
)
