/*
 * Renders the customer home screen, a Compose view of the state that HomeViewModel exposes. The
 * top bar holds the logo, the branch selector and a search field, and every keystroke is sent to
 * the view model. The body switches on the state: a shimmer while loading, an error box whose
 * retry reloads, or a two-column product grid when ready. In the grid, the home-only sections
 * (branch header, banners, featured items and the shop heading) appear only when no category is
 * selected and the local search text is empty; the category chips and the product list always
 * show.
 */
package com.renbetia.customer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.ShimmerLoadingBox
import androidx.compose.runtime.collectAsState
import kotlin.collections.take

@Composable
fun HomeScreen(
    onProduct: (Int) -> Unit,
    onChangeBranch: () -> Unit,
    vm: HomeViewModel = hiltViewModel()
) {
    // Both flows are collected separately, so the branch shown in the selector and header updates
    // independently of the loading state; the header still renders while the body shows Loading or
    // Error.
    val s by vm.state.collectAsState()
    val branch by vm.branch.collectAsState()
    // The typed text is held here as well as being sent to the view model, because the grid's
    // visibility checks read this local value, not anything from the state.
    var searchDraft by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(UiColors.SurfaceWhite)
                    .statusBarsPadding()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The dot only reflects online when the state is Ready with online true;
                    // during Loading or Error the safe cast yields null and the comparison gives
                    // false.
                    LogoLink(online = (s as? HomeViewModel.State.Ready)?.data?.online == true)
                    BranchSelector(branch, onChangeBranch)
                }
                // Each change updates the field first and then calls vm.search, so typing "ab"
                // triggers two search calls, one for "a" and one for "ab".
                OutlinedTextField(
                    value = searchDraft,
                    onValueChange = {
                        searchDraft = it
                        vm.search(it)
                    },
                    placeholder = { Text("ابحث عن منتج") },
                    leadingIcon = { Icon(Icons.Default.Search, null, tint = UiColors.Mint) },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp)
                )
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Binding to st lets the Error and Ready branches use the smart-cast subtype; Loading
            // is matched by equality, not with is.
            when (val st = s) {
                HomeViewModel.State.Loading -> ShimmerLoadingBox(Modifier.fillMaxSize())
                is HomeViewModel.State.Error -> ErrorBox(st.message) { vm.reload() }
                is HomeViewModel.State.Ready -> {
                    // The grid has two fixed columns, so every full-width row below uses
                    // GridItemSpan(2); if the column count changes, those spans must change with
                    // it or the headers will wrap into half-width cells.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Categories
                        if (st.data.categories.isNotEmpty()) {
                            // The whole chip strip is a single grid item that spans both columns,
                            // with its own horizontal LazyRow nested inside.
                            item(span = { GridItemSpan(2) }) {
                                LazyRow(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    modifier = Modifier.padding(bottom = 12.dp)
                                ) {
                                    // The leading chip clears the filter by passing null and is
                                    // selected exactly when selectedCategoryId is null, so at most
                                    // one chip appears selected when category ids are distinct.
                                    item {
                                        FilterChip(
                                            selected = st.data.selectedCategoryId == null,
                                            onClick = { vm.filterCategory(null) },
                                            label = { Text("الكل") }
                                        )
                                    }
                                    // Chips are keyed by category id; Compose rejects duplicate
                                    // keys in a lazy list, so the category ids must be unique.
                                    items(st.data.categories, key = { it.id }) { c ->
                                        FilterChip(
                                            selected = st.data.selectedCategoryId == c.id,
                                            onClick = { vm.filterCategory(c.id) },
                                            label = { Text(c.name) }
                                        )
                                    }
                                }
                            }
                        }

                        // This same pair of conditions (no category selected and empty search
                        // text) gates the header, banners, featured block and shop heading.
                        if (st.data.selectedCategoryId == null && searchDraft.isEmpty()) {
                            item(span = { GridItemSpan(2) }) { BranchHeader(branch) }
                        }

                        // Banners
                        if (st.data.banners.isNotEmpty() && st.data.selectedCategoryId == null && searchDraft.isEmpty()) {
                            item(span = { GridItemSpan(2) }) {
                                BannerRow(st)
                            }
                        }

                        // Featured
                        if (st.data.featured.isNotEmpty() && st.data.selectedCategoryId == null && searchDraft.isEmpty()) {
                            item(span = { GridItemSpan(2) }) {
                                Text(
                                    text = "عروض وإعلانات",
                                    fontWeight = FontWeight.ExtraBold,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                            }
                            // At most four featured products are shown, filling two grid rows of
                            // two. Their keys carry an "f-" prefix so they never equal a key used
                            // by the product items below.
                            items(st.data.featured.take(4), key = { "f-${it.id}" }) { p ->
                                FeaturedCard(p, onClick = { onProduct(it) }) { req ->
                                    vm.addToCart(req)
                                }
                            }
                        }

                        // Unlike the other sections, this heading is not checked against the
                        // product list and appears even when there are no products.
                        if (st.data.selectedCategoryId == null && searchDraft.isEmpty()) {
                            item(span = { GridItemSpan(2) }) {
                                Text(
                                    text = "تسوّق منتجاتنا",
                                    fontWeight = FontWeight.ExtraBold,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                            }
                        }

                        // The count always renders in Ready state; with zero products it reads 0
                        // and is followed by the empty message.
                        item(span = { GridItemSpan(2) }) {
                            Text(
                                text = "${st.data.products.size} صنف متاح",
                                color = UiColors.TextMuted,
                                fontSize = 12.sp
                            )
                        }

                        // An empty list is shown as one full-width placeholder instead of an empty
                        // grid.
                        if (st.data.products.isEmpty()) {
                            item(span = { GridItemSpan(2) }) {
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(40.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text("لا توجد منتجات", color = UiColors.TextMuted)
                                }
                            }
                        } else {
                            // Products are keyed by id, so ids must be unique within the list.
                            // Tapping a card passes the id to onProduct, while the add-to-cart
                            // callback passes its request directly to the view model.
                            items(st.data.products, key = { it.id }) { p ->
                                ProductCard(p, onClick = { onProduct(it) }) { req -> vm.addToCart(req) }
                            }
                        }
                    }
                }
            }
        }
    }
}
