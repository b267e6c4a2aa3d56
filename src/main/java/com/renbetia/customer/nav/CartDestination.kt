/*
 * Hosts the cart screen in the navigation graph, mapping its two actions onto the shared
 * controller: continuing shopping pushes the home route, and checkout pushes the literal
 * "checkout" route.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.cart.CartScreen

internal class CartDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Keyed on nav, so recomposition reuses the same lambda instance unless the controller
        // itself changes.
        val onContinueShopping: () -> Unit = remember(nav) { { nav.navigate(Dest.Home.route) } }
        val onCheckout: () -> Unit = remember(nav) { { nav.navigate("checkout") } }
        CartScreen(
            onContinueShopping = onContinueShopping,
            onCheckout = onCheckout,
        )
    }
}
