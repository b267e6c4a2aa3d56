/*
 * Branch selection contract: Flows for the current branch id and its confirmation, a suspending
 * branch list, and setting by id.
 */
package com.renbetia.core.domain.repository

import com.renbetia.core.domain.model.Branch
import com.renbetia.core.domain.model.DomainResult
import kotlinx.coroutines.flow.Flow

interface BranchRepository {
    fun currentBranch(): Flow<String>
    fun branchConfirmed(): Flow<Boolean>
    suspend fun getBranches(): DomainResult<List<Branch>>
    suspend fun setCurrentBranch(id: String)
}
