/*
 * Pairs an order number and payment iframe URL with success and fail pattern strings.
 */
package com.renbetia.core.domain.repository

data class PaymentRedirect(
    val orderNumber: String,
    val iframeUrl: String,
    val successPattern: String,
    val failPattern: String,
)
