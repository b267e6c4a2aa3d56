/*
 * Implements authentication against a remote API and keeps the session token in local preferences.
 * Register and login send a request, store the returned token on success and convert the returned
 * user to the domain model. isLoggedIn derives its state from that stored token, and logout clears
 * it. Each call returns a DomainResult instead of throwing: errors the server reports are passed
 * through, and thrown failures become error codes, while coroutine cancellation is rethrown.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.User
import com.renbetia.core.domain.repository.AuthRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.LoginRequest
import com.renbetia.core.network.dto.RegisterRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

@Singleton
class AuthRepoImpl @Inject constructor(
    private val api: ApiService,
    private val prefs: LilaPrefs
) : AuthRepository {

    /**
     * Emits true only when the stored token is neither null nor empty, so clearing it turns this
     * to false.
     */
    override fun isLoggedIn(): Flow<Boolean> =
        prefs.userToken.map { !it.isNullOrEmpty() }

    override fun token(): String? = null

    override suspend fun register(
        name: String, email: String, password: String, phone: String?, branch: String
    ): DomainResult<User> = try {
        val resp = api.register(RegisterRequest(name, email, password, phone, branch))
        val d = resp.data
        if (resp.success && d != null) {
            // The token is stored only when success is true and data is present; a success flag
            // with null data goes to the error branch.
            prefs.setUserToken(d.token)
            DomainResult.Success(d.user.toDomain())
        } else {
            // Missing error details fall back to UNKNOWN and a generic message, so every error
            // result carries a code.
            DomainResult.Error(resp.error?.code ?: "UNKNOWN", resp.error?.message ?: "Hata")
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a network
        // error.
        if (t is CancellationException) throw t
        // Every other thrown failure, including HTTP error statuses, is reported here as NETWORK; only
        // me() tells status codes apart.
        DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
    }

    override suspend fun login(
        email: String, password: String, branch: String
    ): DomainResult<User> = try {
        val resp = api.login(LoginRequest(email, password, branch))
        val d = resp.data
        if (resp.success && d != null) {
            prefs.setUserToken(d.token)
            DomainResult.Success(d.user.toDomain())
        } else {
            DomainResult.Error(resp.error?.code ?: "UNKNOWN", resp.error?.message ?: "Hata")
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
    }

    override suspend fun me(): DomainResult<User> = try {
        val resp = api.me()
        val d = resp.data
        // Unlike register and login, this reads the user without writing the stored token.
        if (resp.success && d != null) {
            DomainResult.Success(d.user.toDomain())
        } else {
            DomainResult.Error(resp.error?.code ?: "UNKNOWN", resp.error?.message ?: "Bilinmeyen hata")
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        // HTTP durum koduna göre hata kodu ve mesaj üret
        when (t) {
            is HttpException -> when (t.code()) {
                // For example, a 503 becomes SERVER_ERROR, while a 400 falls through to NETWORK
                // with the exception message.
                401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", t)
                403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", t)
                404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", t)
                in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", t)
                else -> DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
            }
            else -> DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
        }
    }

    override suspend fun logout() {
        // Only the local token is cleared; no request is sent to the server.
        prefs.setUserToken(null)
    }
}
