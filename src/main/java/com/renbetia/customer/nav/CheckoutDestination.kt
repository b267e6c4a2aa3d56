/*
 * Hosts the checkout screen, mapping back to a pop, chat to the chat route, and a placed order to
 * a tracking route built from the order id and phone.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.checkout.CheckoutScreen

internal class CheckoutDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
        val onChat: () -> Unit = remember(nav) { { nav.navigate(Dest.Chat.route) } }
        // Opens order tracking and keeps Home at the bottom of the back stack.
        val onOrderPlaced: (Int, String) -> Unit = remember(nav) {
            { id, phone ->
                nav.navigate("order/$id?phone=$phone") {
                    // Non-inclusive, so Home itself stays: from Home, Cart, Checkout, placing
                    // order 42 leaves Home then order/42?phone=… on the stack, and back from
                    // tracking skips checkout.
                    popUpTo(Dest.Home.route) { inclusive = false }
                }
            }
        }
        CheckoutScreen(
            onBack = onBack,
            onChat = onChat,
            onOrderPlaced = onOrderPlaced,
        )
    }
}
