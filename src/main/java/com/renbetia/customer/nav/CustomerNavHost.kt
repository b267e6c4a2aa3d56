/*
 * Builds the customer app's navigation shell: one NavController drives both a Scaffold bottom bar
 * and a NavHost that maps each route to its screen. The start route depends on branchConfirmed, so
 * the branch picker comes first until a branch is confirmed. Two effects run beside the UI: one
 * forwards SnackbarController messages into the shared SnackbarHostState, the other navigates to
 * initialDeepLink once the graph is ready. The cart badge count comes from NavViewModel's flow.
 */
package com.renbetia.customer.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.renbetia.core.ui.components.SnackbarController
import com.renbetia.customer.ui.branch.BranchPickerScreen
import com.renbetia.customer.ui.chat.ChatScreen
import com.renbetia.customer.ui.orders.MyOrdersScreen
import com.renbetia.customer.ui.profile.ProfileScreen
import kotlinx.coroutines.flow.first

/**
 * The list order sets the order of the bottom bar items, and membership in it decides on which
 * routes the bar is shown.
 */
private val tabs = listOf(Dest.Home, Dest.Products, Dest.Cart, Dest.Chat, Dest.Profile)

@Composable
fun CustomerNavHost(
    initialDeepLink: String? = null,
    branchConfirmed: Boolean = false,
) {
    val nav = rememberNavController()
    val backStack by nav.currentBackStackEntryAsState()
    val current = backStack?.destination?.route
    // The match is on the route pattern, so "checkout", "my-orders" or "order/{id}?phone={phone}"
    // hide the bar. Before the graph is set, current is null and the bar stays hidden.
    val showBar = current in tabs.map { it.route }
    val snackbarHostState = remember { SnackbarHostState() }
    val navVm: NavViewModel = hiltViewModel()
    // collectAsState recomposes the badge whenever the cart count flow emits a new value.
    val cartCount by navVm.cartCount.collectAsState()

    // Global snackbar collector
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once and lives as long as the composable.
        // showSnackbar suspends until each message is dismissed, so messages appear one after
        // another.
        SnackbarController.events.collect { message ->
            snackbarHostState.showSnackbar(message)
        }
    }

    // Deep-link navigation
    LaunchedEffect(initialDeepLink) {
        if (!initialDeepLink.isNullOrBlank()) {
            // Runs again whenever initialDeepLink changes; null or blank links are ignored, and
            // launchSingleTop avoids stacking a duplicate when the link is already on top. On a
            // first start the NavHost below may not have set its graph yet, so wait for its entry.
            nav.currentBackStackEntryFlow.first()
            nav.navigate(initialDeepLink) {
                launchSingleTop = true
            }
        }
    }

    // For example, branchConfirmed false starts on the branch picker, and picking a branch then
    // moves to Home.
    val startDest = if (branchConfirmed) Dest.Home.route else Dest.Branch.route

    Scaffold(
        bottomBar = {
            if (showBar) NavigationBar(tonalElevation = 8.dp) {
                tabs.forEach { dest ->
                    NavigationBarItem(
                        icon = {
                            // show badge on cart icon
                            if (dest == Dest.Cart && cartCount > 0) {
                                BadgedBox(badge = { Badge { Text(cartCount.toString()) } }) {
                                    Icon(dest.icon, dest.label)
                                }
                            } else {
                                Icon(dest.icon, dest.label)
                            }
                        },
                        label = { Text(dest.label) },
                        selected = backStack?.destination?.hierarchy?.any { d -> d.route == dest.route } == true,
                        onClick = {
                            nav.navigate(dest.route) {
                                // Popping up to Home with saveState keeps the stack from growing
                                // as the user switches tabs. For example, Home, Cart, then Profile
                                // leaves only Home and Profile on the stack, and restoreState
                                // brings back a tab's saved state.
                                popUpTo(Dest.Home.route) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        NavHost(nav, startDestination = startDest, Modifier.padding(padding)) {
            composable(Dest.Branch.route) {
                // Removes the graph's start destination and everything above it. When the picker
                // was the start route, Back from Home then cannot return to it.
                BranchPickerScreen(onPicked = {
                    nav.navigate(Dest.Home.route) { popUpTo(nav.graph.findStartDestination().id) { inclusive = true } }
                })
            }
            // Each Destination helper returns a lambda, which is called with the composable scope
            // and the back stack entry.
            composable(Dest.Home.route) { HomeDestination(nav)(this, it) }
            composable(Dest.Products.route) { ProductListDestination(nav)(this, it) }
            composable(Dest.Cart.route) { CartDestination(nav)(this, it) }
            composable("checkout") { CheckoutDestination(nav)(this, it) }
            composable(Dest.Chat.route) { ChatScreen() }
            composable(Dest.Wishlist.route) { WishlistDestination(nav)(this, it) }
            composable(Dest.Profile.route) {
                ProfileScreen(
                    onMyOrders = { nav.navigate("my-orders") },
                    onWishlist = { nav.navigate(Dest.Wishlist.route) },
                    onBranch = { nav.navigate(Dest.Branch.route) },
                )
            }
            composable("my-orders") {
                // The id and phone are put into the route as they are, with phone passed as a
                // query parameter.
                MyOrdersScreen(onBack = { nav.popBackStack() }, onOpen = { o -> nav.navigate("order/${o.id}?phone=${o.phone}") })
            }
            // id is required, while phone falls back to an empty string when the query parameter
            // is missing.
            composable(
                "order/{id}?phone={phone}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("phone") { type = NavType.StringType; defaultValue = "" },
                ),
            ) { OrderTrackingDestination(nav)(this, it) }
            // No argument type is given, so id is read with the default string type.
            composable("product/{id}") { ProductDetailDestination(nav)(this, it) }
        }
    }
}
