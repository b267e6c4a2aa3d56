/*
 * Order placement input: cart lines plus customer, delivery, payment and note fields. Only email,
 * delivery date/time/name/phone, notes and message are nullable.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.CartLine

data class CreateOrderInput(
    val items: List<CartLine>,
    val customerName: String,
    val customerPhone: String,
    val customerEmail: String?,
    val deliveryAddress: String,
    val deliveryDate: String?,
    val deliveryTime: String?,
    val deliveryName: String?,
    val deliveryPhone: String?,
    val paymentMethod: String,
    val notes: String?,
    val message: String?
)
