/*
 * Turns API response envelopes into DomainResult values: a success flag with non-null data is
 * mapped to Success, and anything else becomes Error with the server's code and message, or
 * fallbacks when those are absent. safeApi also runs the suspend call itself, catching throwables
 * and turning HTTP statuses into fixed error codes.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.network.dto.ApiResponse
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

// ─────────────────────────────────────────────────────────────────────────────
//  safeApi — repository metodlarında kullanılan ortak güvenli çağrı sarmalı
//  ApiResponse<T> alır, DomainResult döndürür; exception/HTTP hata yönetimi burada.
// ─────────────────────────────────────────────────────────────────────────────

internal inline fun <T, R> ApiResponse<T>.into(crossinline map: (T) -> R): DomainResult<R> {
    // Copying data to a local lets the null check smart-cast it for map.
    val d = data
    return if (success && d != null) DomainResult.Success(map(d))
    else DomainResult.Error(error?.code ?: "UNKNOWN", error?.message ?: "Bilinmeyen hata")
}

internal suspend inline fun <T, R> safeApi(
    crossinline call: suspend () -> ApiResponse<T>,
    crossinline mapper: (T) -> R,
): DomainResult<R> = try {
    val res = call()
    val d = res.data
    if (res.success && d != null) DomainResult.Success(mapper(d))
    else DomainResult.Error(res.error?.code ?: "UNKNOWN", res.error?.message ?: "Bilinmeyen hata")
} catch (t: Throwable) {
    // Rethrown so coroutine cancellation propagates instead of turning into a NETWORK error;
    // exceptions thrown by mapper are caught here too.
    if (t is CancellationException) throw t
    // HTTP hata kodlarına göre anlamlı hata kodları
    if (t is HttpException) {
        // Example: 503 falls in 500..599 and gives SERVER_ERROR, while 400 gives NETWORK with the
        // exception message.
        when (val code = t.code()) {
            401  -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", t)
            403  -> DomainResult.Error("FORBIDDEN",    "Bu işlem için yetkiniz yok.", t)
            404  -> DomainResult.Error("NOT_FOUND",    "Kayıt bulunamadı.", t)
            in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", t)
            else -> DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
        }
    } else {
        DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
    }
}
