/*
 * Drives a product detail screen by loading one product for the current branch, checking whether
 * it is in the wishlist, and offering add-to-cart and wishlist toggling. State lives in ui, which
 * moves from Loading to Loaded or Error; load runs once at construction and can be called again.
 * The action methods do nothing unless ui currently holds Loaded, and they report results through
 * SnackbarController.
 */
package com.renbetia.customer.ui.product

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.CatalogRepository
import com.renbetia.core.domain.repository.WishlistRepository
import com.renbetia.core.ui.components.SnackbarController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val catalog: CatalogRepository,
    private val cart: CartRepository,
    private val wishlist: WishlistRepository,
    private val branchRepo: BranchRepository,
    state: SavedStateHandle,
) : ViewModel() {
    private val productId: String = state["id"] ?: ""

    sealed interface S {
        data object Loading : S
        data class Loaded(val product: Product, val inWishlist: Boolean = false, val adding: Boolean = false) : S
        data class Error(val msg: String) : S
    }
    val ui = MutableStateFlow<S>(S.Loading)

    init { load() }

    fun load() {
        ui.value = S.Loading
        viewModelScope.launch {
            // first() takes one snapshot of the current branch instead of following later branch
            // changes.
            val branch = branchRepo.currentBranch().first()
            when (val r = catalog.productDetail(productId, branch)) {
                is DomainResult.Success -> {
                    // If fetching the wishlist fails, the product is shown as not in the wishlist
                    // instead of failing the screen; membership is matched by product id.
                    val inWish = (wishlist.list(branch) as? DomainResult.Success)?.data?.any { it.id == r.data.id } ?: false
                    ui.value = S.Loaded(r.data, inWish)
                }
                is DomainResult.Error -> ui.value = S.Error(r.message)
            }
        }
    }

    fun addToCart() {
        val st = ui.value as? S.Loaded ?: return
        val p = st.product
        // adding is set before the coroutine starts, so the screen shows the pending add
        // immediately.
        ui.value = st.copy(adding = true)
        viewModelScope.launch {
            val branch = branchRepo.currentBranch().first()
            cart.add(p, branch, 1)
            (ui.value as? S.Loaded)?.let { ui.value = it.copy(adding = false) }
            SnackbarController.show("${p.name} sepete eklendi")
        }
    }

    fun toggleWishlist() {
        val st = ui.value as? S.Loaded ?: return
        viewModelScope.launch {
            val branch = branchRepo.currentBranch().first()
            val id = st.product.id
            // The captured inWishlist picks add or remove; ui changes only on success, while
            // failures just show a message.
            if (!st.inWishlist) {
                when (wishlist.add(id, branch)) {
                    is DomainResult.Success -> { ui.value = st.copy(inWishlist = true); SnackbarController.show("Favorilere eklendi") }
                    is DomainResult.Error -> SnackbarController.show("Giriş yapmanız gerekebilir")
                }
            } else {
                when (wishlist.remove(id, branch)) {
                    is DomainResult.Success -> { ui.value = st.copy(inWishlist = false) }
                    is DomainResult.Error -> SnackbarController.show("Favoriden çıkarılamadı")
                }
            }
        }
    }
}
