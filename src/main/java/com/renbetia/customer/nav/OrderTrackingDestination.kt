/*
 * Hosts the order tracking screen with two exits: back pops the current entry, and chat pushes the
 * chat route on top of tracking.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.orders.OrderTrackingScreen

internal class OrderTrackingDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // When tracking is reached from checkout, Home lies directly below it, so this pop returns
        // there.
        val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
        val onChat: () -> Unit = remember(nav) { { nav.navigate(Dest.Chat.route) } }
        OrderTrackingScreen(
            onBack = onBack,
            onOpenChat = onChat,
        )
    }
}
