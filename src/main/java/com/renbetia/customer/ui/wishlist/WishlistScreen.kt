/*
 * Shows the wishlist by reading the view model's state flow and picking one of three views: a
 * shimmer placeholder while loading, an error box whose retry calls load again, or the loaded
 * products. Tapping a product passes its id to the caller's callback, and its add action sends the
 * product to the view model's cart method.
 */
package com.renbetia.customer.ui.wishlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.EmptyStateCard
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.ModernTopBar
import com.renbetia.core.ui.components.ShimmerLoadingBox
import com.renbetia.customer.ui.home.ProductCard

@Composable
fun WishlistScreen(onProduct: (Int) -> Unit, vm: WishlistViewModel = hiltViewModel()) {
    // Copying the value into a local lets the is-checks below smart-cast it, so message and items
    // can be read; collecting recomposes on each new state.
    val s = vm.state.collectAsState().value
    Column(Modifier.fillMaxSize()) {
        ModernTopBar("Favorilerim", "Beğendiğiniz ürünler")
        when (s) {
            // Weight lets the shimmer take only the height left under the top bar.
            WishlistViewModel.S.Loading -> ShimmerLoadingBox(Modifier.weight(1f))
            is WishlistViewModel.S.Error -> ErrorBox(s.message, vm::load)
            is WishlistViewModel.S.Loaded -> {
                // A loaded but empty list shows a message card instead of an empty LazyColumn.
                if (s.items.isEmpty()) {
                    // The box fills the space below the bar so the card can be centered in it.
                    Box(Modifier.fillMaxSize().padding(24.dp)) {
                        EmptyStateCard(
                            title = "Favori listeniz boş",
                            description = "Ürün detayından favorilere ekleyebilirsiniz.",
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                } else LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Keys keep each row's state tied to its product id across list changes. Ids
                    // must be unique here, because LazyColumn throws on duplicate keys.
                    items(s.items, key = { it.id }) { p ->
                        ProductCard(p, onClick = { onProduct(p.id) }, onAdd = { vm.addToCart(p) })
                    }
                }
            }
        }
    }
}
