/*
 * Hosts the home screen, turning a product tap into a product/{id} route and a branch change into
 * the branch route on the shared controller.
 */
package com.renbetia.customer.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.renbetia.customer.ui.home.HomeScreen

internal class HomeDestination(
    private val nav: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Tapping product 7 pushes product/7; the lambda is remembered per controller, so it keeps
        // its identity across recompositions.
        val onProductClick: (Int) -> Unit = remember(nav) { { id -> nav.navigate("product/$id") } }
        val onBranchClick: () -> Unit = remember(nav) { { nav.navigate(Dest.Branch.route) } }
        HomeScreen(
            onProduct = onProductClick,
            onChangeBranch = onBranchClick,
        )
    }
}
