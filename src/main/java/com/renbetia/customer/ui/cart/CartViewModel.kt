/*
 * Mirrors the cart's lines and total as state flows for the screen, and forwards quantity changes
 * and removals to the repository, whose new values come back through those same flows.
 */
package com.renbetia.customer.ui.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.domain.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Reads + mutates the cart. */
@HiltViewModel
class CartViewModel @Inject constructor(
    private val cart: CartRepository
) : ViewModel() {

    /**
     * Eagerly starts collecting at construction and keeps going until the view model is cleared;
     * the list is empty until the first emission.
     */
    val lines: StateFlow<List<CartLine>> = cart.cart()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val total = cart.totalFlow.stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    /**
     * Returns the launched Job, so a caller can join or cancel the write.
     */
    fun setQty(id: Int, q: Int) = viewModelScope.launch { cart.updateQuantity(id, q) }
    fun remove(id: Int)         = viewModelScope.launch { cart.remove(id) }
}
