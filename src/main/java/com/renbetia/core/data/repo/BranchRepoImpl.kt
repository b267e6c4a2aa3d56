/*
 * Fetches the branch list from the API and turns its response envelope into a DomainResult, and
 * exposes the selected branch and its confirmation flag as flows backed by LilaPrefs. Selecting a
 * branch writes both preference values, so a chosen branch is always marked confirmed.
 */
package com.renbetia.core.data.repo

import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.data.mapper.toDomain
import com.renbetia.core.domain.model.Branch
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.network.ApiService
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BranchRepoImpl @Inject constructor(
    private val api: ApiService,
    private val prefs: LilaPrefs,
) : BranchRepository {
    /**
     * Success needs both the success flag and a non-null data list; otherwise the server's error
     * code and message are used, with fixed fallbacks when either is missing.
     */
    override suspend fun getBranches(): DomainResult<List<Branch>> = try {
        val resp = api.branches()
        val data = resp.data
        if (resp.success && data != null) DomainResult.Success(data.map { it.toDomain() })
        else DomainResult.Error(resp.error?.code ?: "UNKNOWN", resp.error?.message ?: "Bilinmeyen hata")
    } catch (t: Throwable) {
        // Cancellation must keep propagating so the caller's coroutine scope can stop; turning it
        // into an Error result would swallow it.
        if (t is CancellationException) throw t
        val fallback = "Ağ hatası"
        // HTTP status codes map to user-facing errors; anything else is treated as a network failure
        if (t is HttpException) {
            val code = t.code()
            when {
                code == 401 -> DomainResult.Error("UNAUTHORIZED", "Oturum süresi doldu. Lütfen yeniden giriş yapın.", t)
                code == 403 -> DomainResult.Error("FORBIDDEN", "Bu işlem için yetkiniz yok.", t)
                code == 404 -> DomainResult.Error("NOT_FOUND", "Kayıt bulunamadı.", t)
                // For example, a 503 lands here as SERVER_ERROR, while a 400 falls through to the
                // else branch as NETWORK.
                code in 500..599 -> DomainResult.Error("SERVER_ERROR", "Sunucu hatası oluştu, tekrar deneyin.", t)
                else -> DomainResult.Error("NETWORK", t.message ?: fallback, t)
            }
        } else {
            DomainResult.Error("NETWORK", t.message ?: fallback, t)
        }
    }
    override fun currentBranch(): Flow<String> = prefs.branch
    override fun branchConfirmed(): Flow<Boolean> = prefs.branchConfirmed
    override suspend fun setCurrentBranch(id: String) {
        prefs.setBranch(id); prefs.setBranchConfirmed(true)
    }
}
