/*
 * Small composables for the home screen: the shop name with a connection dot, the branch button
 * and header, a scrolling row of banners, and the product card. Each one only draws what it is
 * given and reports taps through its callbacks, so the caller owns all state and navigation.
 * FeaturedCard and ProductCard share one layout. In that card, a tap on the card body sends only
 * the product id, and the cart button sends the whole Product.
 */
package com.renbetia.customer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Store
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renbetia.core.domain.model.Product
import com.renbetia.core.ui.components.ModernCard

/** Colours of the home screen. */
object UiColors {
    /**
     * Fixed ARGB colours, read directly by the composables below instead of coming from
     * MaterialTheme.
     */
    val SurfaceWhite = Color(0xFFFFFFFF)
    val Mint = Color(0xFF00B894)
    val TextMuted = Color(0xFF7F8C8D)
}

/** The shop's name with a dot that is green while the catalogue answers, grey otherwise. */
@Composable
fun LogoLink(online: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("LiLa", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.width(6.dp))
        // An 8 dp circle whose colour is the only sign of [online]: UiColors.Mint when true,
        // UiColors.TextMuted when false.
        Box(Modifier.size(8.dp).background(if (online) UiColors.Mint else UiColors.TextMuted, CircleShape))
    }
}

/** The current branch; a tap opens the branch picker. */
@Composable
fun BranchSelector(branch: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Icon(Icons.Filled.Store, contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(branch)
    }
}

/**
 * Plain title "Şube: <branch>". The UI tests wait for this exact text, for example "Şube: lila",
 * to know the home screen has loaded.
 */
@Composable
fun BranchHeader(branch: String) {
    Text("Şube: $branch", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

/**
 * Reads banners from an already loaded Ready state, so it cannot show a loading or error case
 * itself.
 */
@Composable
fun BannerRow(st: HomeViewModel.State.Ready) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Banner ids are the LazyRow keys. Compose requires these keys to be unique, so two
        // banners with the same id would fail at layout.
        items(st.data.banners, key = { it.id }) { b ->
            Card(shape = RoundedCornerShape(20.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(b.title, fontWeight = FontWeight.Bold)
                    // A null subtitle adds no line, so the card shrinks to the title alone.
                    b.subtitle?.let { Text(it, color = UiColors.TextMuted) }
                }
            }
        }
    }
}

/**
 * Featured items reuse ProductCard, so they look and behave exactly like list items.
 */
@Composable
fun FeaturedCard(p: Product, onClick: (Int) -> Unit, onAdd: (Product) -> Unit) = ProductCard(p, onClick, onAdd)

/** Name and price; a tap gives the product id to [onClick], the cart button the product to [onAdd]. */
@Composable
fun ProductCard(p: Product, onClick: (Int) -> Unit, onAdd: (Product) -> Unit) {
    // Tapping anywhere on the card, except the cart button, calls onClick with p.id.
    ModernCard(onClick = { onClick(p.id) }) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(p.name, fontWeight = FontWeight.SemiBold, maxLines = 2)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // toInt truncates rather than rounds, so an effectivePrice of 549.9 is shown as
                // "549 ₺". The weight makes the price take all free width, which pushes the cart
                // button to the right edge.
                Text("${p.effectivePrice.toInt()} ₺", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // The UI tests find this button through the description "Sepete ekle" inside the
                // card that also holds the product name.
                IconButton(onClick = { onAdd(p) }) { Icon(Icons.Filled.AddShoppingCart, contentDescription = "Sepete ekle") }
            }
        }
    }
}
