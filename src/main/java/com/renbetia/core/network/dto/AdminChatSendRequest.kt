package com.renbetia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * An admin reply; thread and branch travel in the path and query, so the body holds only the text.
 */
@Serializable
data class AdminChatSendRequest(val body: String)
