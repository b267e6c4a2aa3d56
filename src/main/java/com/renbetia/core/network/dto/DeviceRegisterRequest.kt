package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * app_version and device_name default to null and are then left out of the body.
 */
@Serializable
data class DeviceRegisterRequest(
    val token: String,
    val platform: String,
    val app: String,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("device_name") val deviceName: String? = null,
)
