/*
 * Pieces of the product list screen: a search field, category filter chips, an empty-result card
 * and a bottom spacer. The search field and the chips do not filter anything themselves. They call
 * ProductListViewModel.search and filterCategory, and the chips show the selection that comes back
 * in UiState. The caller holds the search text in [draft] so it can outlive this composable.
 */
package com.renbetia.customer.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renbetia.core.ui.components.EmptyStateCard

/** Search field; each change is kept in [draft] and sent to the view model. */
@Composable
fun ProductListSearchBar(state: ProductListViewModel.UiState, vm: ProductListViewModel, draft: MutableState<String>) {
    // The field shows draft.value, not anything in state, so what is typed stays visible even
    // before the view model answers.
    OutlinedTextField(
        value = draft.value,
        onValueChange = { draft.value = it; vm.search(it) },
        placeholder = { Text("Ürün ara") },
        leadingIcon = { Icon(Icons.Default.Search, null) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/** Category chips; "Tümü" clears the filter. */
@Composable
fun ProductListHeader(vm: ProductListViewModel, state: ProductListViewModel.UiState) {
    // The first chip is "Tümü" and the loaded categories follow it. Only one chip can be selected
    // at a time, because selection is compared against the single selectedCategoryId.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            // Selected exactly when no category is set. Tapping it sends null, which removes the
            // category filter.
            FilterChip(selected = state.selectedCategoryId == null, onClick = { vm.filterCategory(null) }, label = { Text("Tümü") })
        }
        // Keyed by category id. Selection compares c.id with state.selectedCategoryId.
        items(state.categories, key = { it.id }) { c ->
            FilterChip(selected = state.selectedCategoryId == c.id, onClick = { vm.filterCategory(c.id) }, label = { Text(c.name) })
        }
    }
}

@Composable
fun ProductListEmpty() {
    // Shown when the current category and search match no product; the text suggests changing
    // either one.
    EmptyStateCard(title = "Ürün bulunamadı", description = "Başka bir kategori ya da arama deneyin.", modifier = Modifier.fillMaxWidth())
}

@Composable
fun ProductListFooter() {
    // Leaves 24 dp of blank space after the last item so it is not flush with the bottom edge.
    Spacer(Modifier.height(24.dp))
}
