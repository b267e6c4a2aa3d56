/*
 * Renders a loaded product's details as a vertical stack inside the caller's column: name,
 * optional category, price, then optional short and full descriptions, separated by fixed gaps.
 */
package com.renbetia.customer.ui.product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ProductDetailContent(
    state: ProductDetailViewModel.S,
) {
    // Callers must pass only the Loaded state, because any other S throws ClassCastException at
    // this cast.
    val product = (state as ProductDetailViewModel.S.Loaded).product

    Text(
        text = product.name,
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold,
    )
    // The spacer sits inside let, so a null category leaves no extra 4dp gap.
    product.categoryName?.let { category ->
        Spacer(Modifier.height(4.dp))
        Text(
            text = category,
            color = MaterialTheme.colorScheme.outline,
        )
    }
    Spacer(Modifier.height(12.dp))

    PriceHighlight(product)
    Spacer(Modifier.height(12.dp))

    // The trailing 8dp gap appears only when a short description exists.
    product.shortDescription?.let { shortDesc ->
        Text(shortDesc)
        Spacer(Modifier.height(8.dp))
    }

    product.description?.let { desc ->
        Text(desc, style = MaterialTheme.typography.bodyMedium)
    }
}
