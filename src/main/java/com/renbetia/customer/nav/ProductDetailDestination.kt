/*
 * Hosts the product detail screen, passing it the id argument from the back stack entry and a back
 * callback that pops one entry.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.product.ProductDetailScreen

internal class ProductDetailDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing argument or bundle falls back through orEmpty rather than null.
        val id = entry.arguments?.getString("id").orEmpty()
        val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
        ProductDetailScreen(
            productId = id,
            onBack = onBack,
        )
    }
}
