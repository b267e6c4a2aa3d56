/*
 * Fixed set of navigation destinations, each a singleton carrying a route string, a Turkish label
 * and a Material icon. Because the class is sealed, a when over Dest can cover every case without
 * an else branch.
 */
package com.renbetia.customer.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalFlorist
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

/** Uygulama hedefleri: rota, etiket ve simge. */
sealed class Dest(val route: String, val label: String, val icon: ImageVector) {
    /**
     * Branch uses the same Home icon as Home, so only route and label distinguish the two.
     */
    data object Branch : Dest("branch", "Şube", Icons.Default.Home)
    /**
     * Routes take no arguments, so each destination maps to exactly one fixed route string.
     */
    data object Home : Dest("home", "Vitrin", Icons.Default.Home)
    data object Products : Dest("products", "Ürünler", Icons.Default.LocalFlorist)
    data object Cart : Dest("cart", "Sepet", Icons.Default.ShoppingCart)
    data object Wishlist : Dest("wishlist", "Favoriler", Icons.Default.Favorite)
    data object Profile : Dest("profile", "Profil", Icons.Default.Person)
    data object Chat : Dest("chat", "Destek", Icons.Default.Chat)
}
