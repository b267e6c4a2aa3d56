/*
 * Hosts the wishlist screen, sending a tapped product id to the same product/{id} route that the
 * home and list screens use.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.wishlist.WishlistScreen

internal class WishlistDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Keyed on nav so recomposition keeps the lambda; tapping id 3 pushes product/3 onto the
        // stack.
        val onProductClick: (Int) -> Unit = remember(nav) { { id -> nav.navigate("product/$id") } }
        WishlistScreen(onProduct = onProductClick)
    }
}
