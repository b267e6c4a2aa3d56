/*
 * Maps order status strings from the API to enum entries that carry Turkish display labels.
 */
package com.renbetia.core.domain.model

/**
 * Sipariş durumları. API değerleri snake_case; bilinmeyen değer PENDING olur.
 */
enum class OrderStatus(val apiValue: String, val label: String) {
    PENDING("pending",     "Sipariş alındı"),
    CONFIRMED("confirmed", "Onaylandı"),
    PREPARING("preparing", "Hazırlanıyor"),
    ON_WAY("on_way",       "Kurye yolda"),
    DELIVERED("delivered", "Teslim edildi"),
    CANCELLED("cancelled", "İptal edildi");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Delivered" or " delivered" also falls back to
         * PENDING.
         */
        fun fromApi(value: String): OrderStatus =
            entries.firstOrNull { it.apiValue == value } ?: PENDING
    }
}
