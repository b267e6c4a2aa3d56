/*
 * Serializable admin upload response: JSON stored_path maps to storedPath, and absent image fields
 * default to null or an empty list.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminUploadResult(
    val id: Int,
    @SerialName("stored_path") val storedPath: String,
    val image: String? = null,
    val images: List<String> = emptyList(),
)
