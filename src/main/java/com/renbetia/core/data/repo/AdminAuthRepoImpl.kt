/*
 * Keeps admin sign-in state in LilaPrefs: login calls the admin-login API and, on success, stores
 * the token as the current one and under the branch, then records the branch. Logged-in status
 * follows the stored current token, and logout clears it plus two branch tokens.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.AdminAuthRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.AdminLoginRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AdminAuthRepoImpl @Inject constructor(
    private val api: ApiService,
    private val prefs: LilaPrefs,
) : AdminAuthRepository {

    /**
     * A null token and an empty token both count as logged out.
     */
    override fun isLoggedIn(): Flow<Boolean> = prefs.adminToken.map { !it.isNullOrEmpty() }

    override suspend fun login(username: String, password: String, branch: String): DomainResult<Unit> = try {
        val resp = api.adminLogin(AdminLoginRequest(username, password, branch))
        val data = resp.data
        // A success flag without data is also reported as an error.
        if (!resp.success || data == null) {
            DomainResult.Error(resp.error?.code ?: "UNKNOWN", resp.error?.message ?: "Hata")
        } else {
            prefs.setAdminToken(data.token)
            prefs.setAdminTokenFor(branch, data.token)
            prefs.setBranch(branch)
            DomainResult.Success(Unit)
        }
    } catch (t: Throwable) {
        // Rethrowing cancellation lets coroutine cancellation propagate instead of being reported
        // as a network error.
        if (t is CancellationException) throw t
        DomainResult.Error("NETWORK", t.message ?: "Ağ hatası", t)
    }

    override suspend fun logout() {
        prefs.setAdminToken(null)
        // Only the "lila" and "istasyon" tokens are cleared; the stored branch is left unchanged.
        prefs.setAdminTokenFor("lila", null)
        prefs.setAdminTokenFor("istasyon", null)
    }
}
