/*
 * Builds the home screen state for the current branch and exposes it as one Loading, Error or
 * Ready flow. Branch changes, category filters and searches all go through reload. Reload records
 * the filters, sets Loading and replaces any running load before starting a new one. Only the
 * product list can fail the screen; featured, category and banner failures degrade to empty lists.
 */
package com.renbetia.customer.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.CatalogRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.BannerDto
import com.renbetia.core.ui.components.SnackbarController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Ana vitrin verileri — öne çıkan ürünler, kategoriler, ürünler ve bannerları paralel çekip tek
 * state'te toplar. [branch] akışına abone — şube değişince otomatik yenilenir.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val catalog: CatalogRepository,
    private val cart: CartRepository,
    private val branchRepo: BranchRepository,
    private val api: ApiService,
) : ViewModel() {

    /**
     * online is true only when both featured and categories came back as Success; banner failures
     * never affect it.
     */
    data class Loaded(
        val products: List<Product>,
        val featured: List<Product>,
        val categories: List<Category>,
        val banners: List<BannerDto>,
        val selectedCategoryId: Int? = null,
        val searchQuery: String = "",
        val online: Boolean = false,
    )

    sealed interface State {
        data object Loading : State
        data class Error(val message: String) : State
        data class Ready(val data: Loaded) : State
    }

    /**
     * Eagerly keeps a value available from construction, so reload defaults and addToCart can read
     * branch.value before the repository emits; "lila" is that initial value.
     */
    val branch: StateFlow<String> = branchRepo.currentBranch()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "lila")

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    private var reloadJob: Job? = null
    // The filters of the last reload; unlike the Ready state they outlive Loading and Error.
    private var selectedCategoryId: Int? = null
    private var searchQuery: String? = null

    init {
        // The initial value already triggers a first reload. StateFlow skips equal consecutive
        // values, so re-emitting the same branch does not reload.
        viewModelScope.launch { branch.collect { reload(it) } }
    }

    /**
     * Omitted arguments reuse the last filters, so filterCategory keeps the current search and
     * search keeps the current category.
     */
    fun reload(b: String = branch.value, categoryId: Int? = selectedCategoryId,
        q: String? = searchQuery) {
        selectedCategoryId = categoryId; searchQuery = q
        _state.value = State.Loading
        // Only the newest reload may write the state; an older one still in flight is cancelled.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            val featuredDef = async { catalog.featured(b, limit = 8) }
            val categoriesDef = async { catalog.categories(b) }
            // A blank query is passed as null, so whitespace lists everything, while
            // Loaded.searchQuery still holds the raw text.
            val productsDef = async { catalog.products(b, categoryId = categoryId, query = q?.takeIf { it.isNotBlank() }, perPage = 30) }
            // A thrown exception and a null data field both end up as an empty banner list.
            val bannersDef = async { runCatching { api.banners(b).data ?: emptyList() }.getOrDefault(emptyList()) }
            val featured = featuredDef.await()
            val categories = categoriesDef.await()
            val products = productsDef.await()
            // A product Error wins even if featured and categories succeeded.
            if (products is DomainResult.Error) {
                _state.value = State.Error(products.message); return@launch
            }
            _state.value = State.Ready(
                Loaded(
                    products = (products as DomainResult.Success).data,
                    featured = (featured as? DomainResult.Success)?.data.orEmpty(),
                    categories = (categories as? DomainResult.Success)?.data.orEmpty(),
                    banners = bannersDef.await(),
                    selectedCategoryId = categoryId,
                    searchQuery = q.orEmpty(),
                    online = featured is DomainResult.Success && categories is DomainResult.Success,
                ),
            )
        }
    }

    /**
     * Passing null clears the category filter.
     */
    fun filterCategory(id: Int?) = reload(categoryId = id)

    fun search(q: String) = reload(q = q)

    fun addToCart(p: Product) {
        viewModelScope.launch {
            // Each call adds one unit to the branch current at tap time; the snackbar follows once
            // add returns.
            cart.add(p, branch.value, quantity = 1)
            SnackbarController.show("${p.name} sepete eklendi")
        }
    }
}
