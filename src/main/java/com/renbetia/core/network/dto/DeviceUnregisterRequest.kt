package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * The body of the DELETE call holds only the push token.
 */
@Serializable
data class DeviceUnregisterRequest(val token: String)
