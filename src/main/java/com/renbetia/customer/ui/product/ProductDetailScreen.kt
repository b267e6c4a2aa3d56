/*
 * Renders a product detail page driven entirely by the view model's UI state, which moves between
 * Loading, Error and Loaded. The top bar's wishlist button, the bottom purchase panel and the
 * scrolling body all read the same collected state, so the first two appear only once a product is
 * Loaded. User actions go back to the view model: toggleWishlist, addToCart, and load as the retry
 * from the error box. Every price shown, in the body and in PriceHighlight, goes through
 * formatLira, so they all share one Turkish-locale format.
 */
package com.renbetia.customer.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.renbetia.core.domain.model.Product
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.LayeredCard
import com.renbetia.core.ui.components.ShimmerLoadingBox
import java.util.Locale

/**
 * Stateless apart from the collected view-model state; onBack is wired only to the top bar's
 * navigation icon, and the view model defaults to the Hilt-scoped instance for the current
 * navigation entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailScreen(
    productId: String,
    onBack: () -> Unit,
    vm: ProductDetailViewModel = hiltViewModel(),
) {
    // Delegated collection makes the whole Scaffold recompose on each new emission from vm.ui, so
    // the top bar, bottom bar and body can never show different states at the same time.
    val state by vm.ui.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ürün", fontWeight = FontWeight.ExtraBold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
                    }
                },
                actions = {
                    val loaded = state as? ProductDetailViewModel.S.Loaded
                    if (loaded != null) {
                        // The icon does not flip locally on tap; it changes only when the view
                        // model emits a new Loaded state with a different inWishlist value.
                        IconButton(onClick = {
                            vm.toggleWishlist()
                        }) {
                            // All three attributes key off the same flag, so a wishlisted item
                            // shows a filled heart tinted primary and the remove label, and
                            // otherwise shows an outlined heart tinted onSurface with the add
                            // label.
                            Icon(
                                imageVector = if (loaded.inWishlist) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = if (loaded.inWishlist) "Favoriden cikar" else "Favoriye ekle",
                                tint = if (loaded.inWishlist) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                },
            )
        },
        bottomBar = {
            val loaded = state as? ProductDetailViewModel.S.Loaded
            if (loaded != null) {
                // Elevated panel pinned under the content, so the price summary and the
                // add-to-cart button stay visible while the body scrolls.
                Surface(tonalElevation = 8.dp, shadowElevation = 12.dp) {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        PriceHighlight(loaded.product)
                        Spacer(Modifier.height(12.dp))
                        // Disabled while loaded.adding is true, which stops repeated taps from
                        // starting overlapping add-to-cart requests until the view model clears
                        // the flag.
                        Button(
                            onClick = { vm.addToCart() },
                            enabled = !loaded.adding,
                            modifier = Modifier.fillMaxWidth().height(54.dp),
                        ) {
                            Text("Sepete Ekle")
                        }
                        // The out-of-stock notice appears under the button for a stock of zero or
                        // below; the button's enabled state depends only on the adding flag.
                        if (loaded.product.stock <= 0) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                "Stokta kalmadı",
                                color = MaterialTheme.colorScheme.error,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    ) { pad ->
        when (val s = state) {
            // Scaffold padding is applied here so the shimmer placeholder is not drawn under the
            // top or bottom bar; the Error branch passes vm::load as the retry action.
            ProductDetailViewModel.S.Loading -> ShimmerLoadingBox(modifier = Modifier.padding(pad))
            is ProductDetailViewModel.S.Error -> ErrorBox(message = s.msg, onRetry = vm::load)
            is ProductDetailViewModel.S.Loaded -> {
                // The Loaded state carries the product together with the adding flag that the
                // progress bar below reads from s.
                val p = s.product
                Column(
                    modifier = Modifier
                        .padding(pad)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Null and blank image values both skip the image entirely, so the card then
                    // starts at the top of the column with no empty placeholder space.
                    if (!p.image.isNullOrBlank()) {
                        // Modifier order matters: padding and height fix a 300dp tall frame first,
                        // shadow draws outside the rounded shape, and the later clip trims the
                        // cropped image's corners to the same 24dp radius.
                        AsyncImage(
                            model = p.image,
                            contentDescription = p.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .height(300.dp)
                                .shadow(16.dp, RoundedCornerShape(24.dp))
                                .clip(RoundedCornerShape(24.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }

                    LayeredCard(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    ) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text(
                                text = p.name,
                                style = MaterialTheme.typography.headlineSmall,
                                fontWeight = FontWeight.ExtraBold,
                                color = MaterialTheme.colorScheme.onSurface
                            )

                            // The category chip is omitted for null or blank names; otherwise only
                            // the first character is uppercased, so "elektronik" becomes
                            // "Elektronik" and the rest is left unchanged.
                            if (!p.categoryName.isNullOrBlank()) {
                                Surface(
                                    tonalElevation = 2.dp,
                                    shadowElevation = 1.dp,
                                    shape = RoundedCornerShape(50),
                                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                                ) {
                                    Text(
                                        p.categoryName.replaceFirstChar { it.uppercase() },
                                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.labelMedium,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }

                            // When onSale is true the row reads struck-through list price,
                            // effective price, then discount badge; when false only the effective
                            // price is shown.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                if (p.onSale) {
                                    Text(
                                        formatLira(p.price),
                                        color = MaterialTheme.colorScheme.outline,
                                        textDecoration = TextDecoration.LineThrough,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Text(
                                    formatLira(p.effectivePrice),
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.titleLarge,
                                    fontWeight = FontWeight.ExtraBold
                                )
                                if (p.onSale) {
                                    Surface(
                                        color = MaterialTheme.colorScheme.errorContainer,
                                        shape = RoundedCornerShape(8.dp),
                                        tonalElevation = 1.dp
                                    ) {
                                        // Shows the product's discountPercent with a leading
                                        // minus, so a value of 20 renders as "-20%".
                                        Text(
                                            "-${p.discountPercent}%",
                                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                            color = MaterialTheme.colorScheme.onErrorContainer,
                                            style = MaterialTheme.typography.labelSmall,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }

                            // Positive stock shows the count, for example "Stokta: 12"; zero or
                            // negative stock switches both the wording and the colour to the error
                            // styling.
                            Text(
                                text = if (p.stock > 0) "Stokta: ${p.stock}" else "Stokta yok",
                                color = if (p.stock > 0) {
                                    MaterialTheme.colorScheme.onSurface
                                } else {
                                    MaterialTheme.colorScheme.error
                                },
                                fontWeight = FontWeight.SemiBold
                            )

                            // The inclusive range 1..5 adds an urgency line only for low positive
                            // stock, so 3 shows "Son 3 adet!", while 0 is excluded because the
                            // line above already says it is out of stock.
                            if (p.stock in 1..5) {
                                Text(
                                    text = "Son ${p.stock} adet!",
                                    color = MaterialTheme.colorScheme.error,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            // Progress shows inside the card for as long as the add-to-cart
                            // request keeps adding true, alongside the disabled button in the
                            // bottom bar.
                            if (s.adding) {
                                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                            }

                            Text(
                                "Açıklama",
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.ExtraBold,
                                color = MaterialTheme.colorScheme.onSurface
                            )

                            // takeIf turns a blank description into null, so null, empty and
                            // whitespace-only descriptions all fall back to the placeholder text.
                            Text(
                                text = p.description?.takeIf { it.isNotBlank() } ?: "(Açıklama eklenmedi)",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }

                    // Trailing space keeps the card's bottom edge from touching the scaffold
                    // padding at the end of the scroll.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * Price summary for the bottom bar; it reads only the Product, so it shows the same prices as the
 * body for any product it is given.
 */
@Composable
internal fun PriceHighlight(product: Product) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
        tonalElevation = 3.dp,
        shadowElevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Guncel Fiyat: ${formatLira(product.effectivePrice)}",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            if (product.onSale) {
                Text(
                    "Eski Fiyat: ${formatLira(product.price)}",
                    color = MaterialTheme.colorScheme.outline,
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The discount amount is list price minus effective price, clamped at zero: a
                // price of 200.0 with an effective price of 150.0 shows "50,00 TL (%25)" when
                // discountPercent is 25, and an effective price above the list price shows "0,00
                // TL".
                Text(
                    "Indirim: ${formatLira((product.price - product.effectivePrice).coerceAtLeast(0.0))} (%${product.discountPercent})",
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * The Turkish locale groups thousands with a dot and uses a comma for decimals, with always two
 * decimal places, so 1234.5 becomes "1.234,50 TL".
 */
private fun formatLira(v: Double): String = "%,.2f TL".format(Locale("tr", "TR"), v)
