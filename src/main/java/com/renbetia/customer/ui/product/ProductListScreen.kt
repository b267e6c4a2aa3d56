/*
 * Renders a product list screen: it collects the view model's state, puts a search bar in an
 * elevated top bar, and shows either a shimmer placeholder, an error box with retry, or a
 * two-column grid. In the grid a full-width header and footer wrap either an empty-state cell or
 * one card per product. Product taps go to the caller's onProduct, and cart adds go to the view
 * model.
 */
package com.renbetia.customer.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.ShimmerLoadingBox
import com.renbetia.customer.ui.home.ProductCard

@Composable
fun ProductListScreen(onProduct: (Int) -> Unit, vm: ProductListViewModel = hiltViewModel()) {
    val state by vm.state.collectAsState()
    // Remembered without a key, so the draft takes state.searchQuery only on first composition and
    // is not reset when the query in state changes later; the search bar reads and writes it.
    val searchDraft = remember { mutableStateOf(state.searchQuery) }

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                tonalElevation = 2.dp,
                shadowElevation = 4.dp
            ) {
                ProductListSearchBar(state, vm, searchDraft)
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            when {
                // Shimmer shows only while loading with no products, so a reload over an existing
                // list keeps the grid on screen.
                state.loading && state.products.isEmpty() -> ShimmerLoadingBox(Modifier.fillMaxSize())
                // Checked after the loading case, so an error during an empty first load still
                // shows shimmer; vm::load is the retry action.
                state.error != null -> ErrorBox(state.error!!, vm::load)
                else -> {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // A span of 2 matches the two fixed columns, so the header fills a whole
                        // row.
                        item(span = { GridItemSpan(2) }) {
                            ProductListHeader(vm, state)
                        }

                        if (state.products.isEmpty()) {
                            item(span = { GridItemSpan(2) }) {
                                ProductListEmpty()
                            }
                        } else {
                            // Products are keyed by id, so ids must be unique within the list.
                            items(state.products, key = { it.id }) { product ->
                                ProductCard(product, onProduct, vm::addToCart)
                            }
                        }

                        item(span = { GridItemSpan(2) }) {
                            ProductListFooter()
                        }
                    }
                }
            }
        }
    }
}
