/*
 * Fetches the branch list from the repository into a state the screen observes, and saves the
 * branch the user picks. Loading starts as soon as the view model is created, and load can be
 * called again to retry.
 */
package com.renbetia.customer.ui.branch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.Branch
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.BranchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BranchPickerViewModel @Inject constructor(
    private val repo: BranchRepository
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        data class Loaded(val branches: List<Branch>) : UiState
        data class Error(val message: String) : UiState
    }

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        // Reset to Loading first so a retry after an error shows progress instead of the old
        // message.
        _state.value = UiState.Loading
        viewModelScope.launch {
            _state.value = when (val r = repo.getBranches()) {
                is DomainResult.Success -> UiState.Loaded(r.data)
                is DomainResult.Error   -> UiState.Error(r.message)
            }
        }
    }

    fun pick(branchId: String, onDone: () -> Unit) {
        viewModelScope.launch {
            repo.setCurrentBranch(branchId)
            // Runs only after setCurrentBranch returns, so the callback sees the new branch; if
            // the scope is cancelled first, it never runs.
            onDone()
        }
    }
}
