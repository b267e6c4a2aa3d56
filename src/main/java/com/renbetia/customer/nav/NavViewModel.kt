/*
 * Exposes the cart badge count as a StateFlow derived from the repository's cart stream.
 */
package com.renbetia.customer.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Sepetteki toplam ürün adedini yayınlar. */
@HiltViewModel
class NavViewModel @Inject constructor(cart: CartRepository) : ViewModel() {
    /**
     * Sums quantities, not lines: quantities 2 and 3 give 5; an empty cart gives 0, also the value
     * before the first emission.
     */
    val cartCount: StateFlow<Int> = cart.cart()
        .map { lines -> lines.sumOf { it.quantity } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)
}
