package com.renbetia.customer.ui.orders

import androidx.compose.ui.graphics.vector.ImageVector
import com.renbetia.core.domain.model.OrderStatus

/**
 * Pairs a status with its display label and icon.
 */
internal data class TimelineStep(
    val status: OrderStatus,
    val label: String,
    val icon: ImageVector
)
