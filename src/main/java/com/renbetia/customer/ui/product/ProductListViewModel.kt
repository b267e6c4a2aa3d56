/*
 * Drives a product list screen through one observed UiState flow, reloading categories and
 * products each time the current branch emits and again after every category or search change.
 * filterCategory and search write their value into state first, and only then call load, which
 * reads that state. addToCart works separately, using the same branch flow.
 */
package com.renbetia.customer.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.CatalogRepository
import com.renbetia.core.ui.components.SnackbarController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val catalog: CatalogRepository,
    private val cart: CartRepository,
    private val branchRepo: BranchRepository
) : ViewModel() {

    /**
     * loading starts true, so the screen shows a loading state until the first load finishes.
     */
    data class UiState(
        val products: List<Product> = emptyList(),
        val categories: List<Category> = emptyList(),
        val selectedCategoryId: Int? = null,
        val searchQuery: String = "",
        val loading: Boolean = true,
        val error: String? = null
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Collected in init to trigger reloads, and read with first() wherever the current branch is
     * needed.
     */
    private val branch = branchRepo.currentBranch()

    /**
     * Holds the latest load so that the next call can cancel it.
     */
    private var loadJob: Job? = null

    init {
        // Seçili şube değişince katalog yeniden yüklensin
        viewModelScope.launch {
            branch.collect { load() }
        }
    }

    fun load() {
        // The filter is read from this snapshot, so a caller must update selectedCategoryId or
        // searchQuery before calling load.
        val s = _state.value
        _state.update { it.copy(loading = true, error = null) }
        // A load still in flight is cancelled, so a late answer for an old filter is dropped.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val b = branch.first()
            // İki çağrı birbirinden bağımsız — paralel, sıralı değil.
            val c = async { catalog.categories(b) }
            val p = async {
                catalog.products(b,
                    categoryId = s.selectedCategoryId,
                    query = s.searchQuery.ifBlank { null },
                    perPage = 50)
            }
            val cats = c.await()
            val prods = p.await()
            // On a product error, the products and categories from the last load stay in state; a
            // category error alone only leaves categories empty.
            if (prods is DomainResult.Error) {
                _state.update { it.copy(loading = false, error = prods.message) }
                return@launch
            }
            _state.update {
                it.copy(
                    products = (prods as DomainResult.Success).data,
                    categories = (cats as? DomainResult.Success)?.data ?: emptyList(),
                    loading = false
                )
            }
        }
    }

    /**
     * A null id is stored and passed on unchanged as categoryId.
     */
    fun filterCategory(id: Int?) { _state.update { it.copy(selectedCategoryId = id) }; load() }
    fun search(q: String) { _state.update { it.copy(searchQuery = q) }; load() }

    fun addToCart(p: Product) {
        viewModelScope.launch {
            // Always passes a quantity of 1; the snackbar follows once add returns.
            cart.add(p, branch.first(), 1)
            SnackbarController.show("${p.name} sepete eklendi")
        }
    }
}
