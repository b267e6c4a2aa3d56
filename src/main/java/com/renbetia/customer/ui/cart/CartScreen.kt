/*
 * Shows the shopping cart from two observed values on the view model: the cart lines and the cart
 * total. With no lines it shows an empty-state card whose button calls onContinueShopping. With
 * lines it shows a scrolling list of rows above a bar holding the total and a checkout button.
 * Rows pass quantity changes and removals back by productId to vm.setQty and vm.remove, and the
 * updated lines and total then flow back into the screen, which redraws. Navigation is left to the
 * two callbacks the caller supplies.
 */
package com.renbetia.customer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.ui.components.EmptyStateCard
import com.renbetia.core.ui.components.LayeredCard
import com.renbetia.core.ui.components.ModernTopBar
import com.renbetia.core.ui.components.PrimaryButton

@Composable
fun CartScreen(onContinueShopping: () -> Unit, onCheckout: () -> Unit, vm: CartViewModel = hiltViewModel()) {
    // collectAsState subscribes for as long as the screen is shown, so each new emission of lines
    // or total recomposes the whole screen.
    val lines by vm.lines.collectAsState()
    val total by vm.total.collectAsState()
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ModernTopBar(
            title = "Sepetim",
            subtitle = if (lines.isEmpty()) "Sepetiniz boş" else "${lines.size} ürün"
        )
        if (lines.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                EmptyStateCard(
                    title = "Sepetiniz boş",
                    description = "Beğendiğiniz çiçekleri sepete ekleyerek sipariş verebilirsiniz."
                ) {
                    PrimaryButton(
                        text = "Alışverişe Başla",
                        onClick = onContinueShopping
                    )
                }
            }
        } else {
            // weight(1f) gives the list only the height left over, so the total bar below stays
            // pinned at the bottom however long the list grows.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by productId keeps each row's identity when quantities change or rows are
                // removed; LazyColumn throws if two lines share a productId.
                items(lines, key = { it.productId }) { line ->
                    CartItemRow(
                        line = line,
                        onQty = { pid, q -> vm.setQty(pid, q) },
                        onRemove = { vm.remove(it) }
                    )
                }
            }

            Surface(tonalElevation = 8.dp, shadowElevation = 12.dp) {
                Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("Toplam", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
                        // toInt drops any fractional part of the total, so 149.9 is shown as "149
                        // ₺".
                        Text("${total.toInt()} ₺", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                    }
                    PrimaryButton(
                        text = "Siparişi Tamamla",
                        onClick = onCheckout
                    )
                }
            }
        }
    }
}

/**
 * Stateless row that reports what the user wants done through productId-based callbacks and keeps
 * no quantity of its own, so the displayed count changes only when new lines arrive from the view
 * model.
 */
@Composable
private fun CartItemRow(
    line: CartLine,
    onQty: (Int, Int) -> Unit,
    onRemove: (Int) -> Unit
) {
    LayeredCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The image and its spacer appear only for a non-null, non-blank URL; without one, the
            // text starts at the card's edge.
            if (!line.image.isNullOrBlank()) {
                AsyncImage(
                    model = line.image,
                    contentDescription = line.name,
                    modifier = Modifier.size(72.dp).clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
            }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(line.name, fontWeight = FontWeight.SemiBold, maxLines = 2)
                // The row shows the unit price, not unit price times quantity, and drops any
                // fraction the same way the total does.
                Text("${line.unitPrice.toInt()} ₺", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
            }
            // The row sends quantity minus one with no lower bound, so a line at 1 sends 0; how 0
            // or less is handled is left to the onQty receiver.
            IconButton(onClick = { onQty(line.productId, line.quantity - 1) }) { Text("-") }
            Text(line.quantity.toString(), fontWeight = FontWeight.Bold)
            IconButton(onClick = { onQty(line.productId, line.quantity + 1) }) { Text("+") }
            IconButton(onClick = { onRemove(line.productId) }) { Icon(Icons.Filled.Delete, contentDescription = null) }
        }
    }
}
