/*
 * Shows the customer's placed orders as a Compose screen driven by the state flow of
 * MyOrdersViewModel. While the state is Loading it shows a shimmer placeholder. Once it is Ready,
 * an empty list gets a centred empty-state card and a non-empty list gets a lazy list of tappable
 * cards. Tapping a card rebuilds a PlacedOrderRef from that item's id, order number, phone and
 * branch and hands it to onOpen. The top bar's back button calls onBack, so navigation stays with
 * the caller.
 */
package com.renbetia.customer.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.data.local.PlacedOrderRef
import com.renbetia.core.domain.model.OrderStatus
import com.renbetia.core.ui.components.EmptyStateCard
import com.renbetia.core.ui.components.ModernCard
import com.renbetia.core.ui.components.ModernTopBar
import com.renbetia.core.ui.components.ShimmerLoadingBox
import com.renbetia.core.ui.components.StatusBadge

@Composable
fun MyOrdersScreen(
    onBack: () -> Unit,
    onOpen: (PlacedOrderRef) -> Unit,
    vm: MyOrdersViewModel = hiltViewModel()
) {
    // collectAsState turns the view model's flow into Compose state, so each new emission
    // recomposes the screen, and the by delegate reads the current value.
    val state by vm.state.collectAsState()

    Column(Modifier.fillMaxSize()) {
        ModernTopBar("Siparişlerim", "Takip ve geçmiş", onBack = {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
        })

        // Binding the state to s lets the Ready branch smart-cast it and reach items.
        when (val s = state) {
            // weight(1f) gives the shimmer only the height left under the top bar inside the
            // Column.
            MyOrdersViewModel.State.Loading -> ShimmerLoadingBox(Modifier.weight(1f))
            is MyOrdersViewModel.State.Ready -> {
                if (s.items.isEmpty()) {
                    // The padded full-size Box centres the empty-state card on the screen.
                    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
                        EmptyStateCard(
                            title = "Henüz siparişiniz yok",
                            description = "İlk siparişinizi verdikten sonra burada listelenecek."
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keying by id keeps each card's identity when the list reorders or
                        // changes, and Compose rejects duplicate keys, so every id in items must
                        // be unique.
                        items(s.items, key = { it.id }) { o ->
                            ModernCard(onClick = {
                                onOpen(
                                    PlacedOrderRef(
                                        id = o.id,
                                        orderNumber = o.orderNumber,
                                        phone = o.phone,
                                        branch = o.branch
                                    )
                                )
                            }) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) lets the text column take the width the badge
                                    // leaves over, which pushes the badge to the right edge.
                                    Column(Modifier.weight(1f)) {
                                        // ifBlank falls back to the numeric id when the order
                                        // number is empty or whitespace, so an item with
                                        // orderNumber " " and id 42 shows "42".
                                        Text(
                                            o.orderNumber.ifBlank { o.id.toString() },
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                        Spacer(Modifier.height(4.dp))
                                        // A blank branch shows the fixed "Lokasyon" label instead
                                        // of an empty line.
                                        Text(o.branch.ifBlank { "Lokasyon" }, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                        Spacer(Modifier.height(4.dp))
                                        // The price line appears only when total is non-null, and
                                        // toInt truncates toward zero, so 129.9 shows as "129 ₺".
                                        o.total?.let { Text("${it.toInt()} ₺", fontWeight = FontWeight.Medium) }
                                    }
                                    // DELIVERED, CANCELLED, PREPARING and ON_WAY each get their
                                    // own colour, and every other status falls through to the last
                                    // one.
                                    val badgeColor = when (o.status) {
                                        OrderStatus.DELIVERED -> Color(0xFF00B894)
                                        OrderStatus.CANCELLED -> Color(0xFFD63031)
                                        OrderStatus.PREPARING -> Color(0xFFF57C00)
                                        OrderStatus.ON_WAY -> Color(0xFF0984E3)
                                        else -> Color(0xFF6C5CE7)
                                    }
                                    // The badge text comes from subtitle rather than from status,
                                    // so the colour and the wording are taken from separate
                                    // fields.
                                    StatusBadge(o.subtitle, badgeColor)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
