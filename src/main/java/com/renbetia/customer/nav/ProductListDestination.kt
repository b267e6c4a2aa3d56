/*
 * Hosts the product list screen and turns a tapped product id into a push of the product/{id}
 * route on the shared controller.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.product.ProductListScreen

internal class ProductListDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Remembered per controller so the list gets a stable callback; tapping id 12 navigates to
        // product/12.
        val onProductClick: (Int) -> Unit = remember(nav) { { id -> nav.navigate("product/$id") } }
        ProductListScreen(onProduct = onProductClick)
    }
}
