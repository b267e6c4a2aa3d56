/*
 * Customer authentication contract: a logged-in Flow, token access, and suspending register,
 * login, me and logout calls.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun isLoggedIn(): Flow<Boolean>
    /**
     * token is neither suspending nor a Flow, so it reads the current value directly and may be
     * null.
     */
    fun token(): String?
    suspend fun register(name: String, email: String, password: String, phone: String?, branch: String): DomainResult<User>
    suspend fun login(email: String, password: String, branch: String): DomainResult<User>
    suspend fun me(): DomainResult<User>
    suspend fun logout()
}
