/*
 * Admin sign-in contract: a Flow of logged-in state, a suspending branch-scoped login, and logout.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.DomainResult
import kotlinx.coroutines.flow.Flow

interface AdminAuthRepository {
    fun isLoggedIn(): Flow<Boolean>
    suspend fun login(username: String, password: String, branch: String): DomainResult<Unit>
    suspend fun logout()
}
