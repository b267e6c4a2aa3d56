/*
 * Models a user whose id, name and email are required.
 */
package com.renbetia.core.domain.model

/**
 * Phone, address and avatar may be null.
 */
data class User(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String?,
    val address: String?,
    val avatar: String?
)
