/*
 * Builds the order list from three inputs: login state, orders saved on the device, and the
 * current branch. Each time any input emits, the state returns to Loading and a map keyed by order
 * id is refilled. Local records go in first; when logged in, backend orders for the current branch
 * are laid over them. collectLatest drops an unfinished fetch once a newer input arrives.
 */
package com.renbetia.customer.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.AuthRepository
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.OrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * "Siparişlerim".
 *
 * Login: backend'den çekeriz (yerel kaydı birleştirir).
 * Misafir: yalnızca cihazdaki `PlacedOrderRef` kayıtları.
 */
@HiltViewModel
class MyOrdersViewModel @Inject constructor(
    prefs: LilaPrefs,
    private val auth: AuthRepository,
    private val orders: OrderRepository,
    private val branchRepo: BranchRepository,
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Ready(val items: List<OrderListItem>) : State
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            combine(auth.isLoggedIn(), prefs.placedOrders, branchRepo.currentBranch()) { loggedIn, localList, branch ->
                Triple(loggedIn, localList, branch)
            }.collectLatest { (loggedIn, local, branch) ->
                _state.value = State.Loading
                // Insertion order is kept: a backend id already present replaces its row in place,
                // new ids append. Local [5, 7] and backend [7, 9] give rows 5, 7 from backend,
                // then 9.
                val out = LinkedHashMap<Int, OrderListItem>()
                local.forEach {
                    out[it.id] = OrderListItem(it.id, it.orderNumber, it.phone, it.branch, "Yerel kayıt")
                }
                if (loggedIn) {
                    when (val r = orders.myOrders(branch)) {
                        is DomainResult.Success -> r.data.forEach { o ->
                            out[o.id] = OrderListItem(o.id, o.orderNumber, out[o.id]?.phone.orEmpty(), branch, o.status.label, o.status, o.totalAmount)
                        }
                        is DomainResult.Error -> {}
                    }
                }
                _state.value = State.Ready(out.values.toList())
            }
        }
    }
}
