package com.renbetia.core.data.local

/**
 * Reference to a placed order, persisted in the app preferences.
 */
data class PlacedOrderRef(
    val id: Int,
    val orderNumber: String,
    val phone: String,
    val branch: String
)
