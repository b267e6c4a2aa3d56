/*
 * Describes one banner decoded from JSON with kotlinx.serialization.
 */
package com.renbetia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id and title; any other absent key becomes null, and three properties
 * read snake_case key names.
 */
@Serializable
data class BannerDto(
    val id: Int,
    val title: String,
    val subtitle: String? = null,
    val image: String? = null,
    @SerialName("link_url")    val linkUrl: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("button_link") val buttonLink: String? = null,
    val position: String? = null,
    val type: String? = null,
)
