package com.renbetia.customer.ui.orders

import androidx.compose.ui.graphics.vector.ImageVector
import com.renbetia.core.domain.model.OrderStatus

/**
 * Private to this file; pairs a status with its display label and icon.
 */
private data class TimelineStep(
    val status: OrderStatus,
    val label: String,
    val icon: ImageVector
)
