/*
 * Loads the wishlist for the current branch and publishes it as a loading, loaded or error state,
 * and adds single wishlist products to the cart. Both actions read the branch once before calling
 * a repository, inside coroutines tied to the ViewModel's lifetime.
 */
package com.renbetia.customer.ui.wishlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.WishlistRepository
import com.renbetia.core.ui.components.SnackbarController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class WishlistViewModel @Inject constructor(
    private val repo: WishlistRepository,
    private val branchRepo: BranchRepository,
    private val cart: CartRepository,
) : ViewModel() {

    /**
     * Stays Loading until the repository answers, and Error keeps the repository's message.
     */
    sealed interface S {
        data object Loading : S
        data class Loaded(val items: List<Product>) : S
        data class Error(val message: String) : S
    }

    private val mutableState = MutableStateFlow<S>(S.Loading)
    val state: StateFlow<S> = mutableState

    init { load() }

    fun load() {
        // Resetting to Loading first lets a retry after an Error show progress again.
        mutableState.value = S.Loading
        viewModelScope.launch {
            // Calling first() takes one branch value, so a later branch change does not reload the
            // list on its own.
            val b = branchRepo.currentBranch().first()
            when (val r = repo.list(b)) {
                is DomainResult.Success -> mutableState.value = S.Loaded(r.data)
                is DomainResult.Error   -> mutableState.value = S.Error(r.message)
            }
        }
    }

    fun addToCart(p: Product) {
        viewModelScope.launch {
            val b = branchRepo.currentBranch().first()
            // Adds a quantity of one, and the snackbar appears only after add returns.
            cart.add(p, b, 1)
            SnackbarController.show("${p.name} sepete eklendi")
        }
    }
}
