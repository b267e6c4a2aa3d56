/*
 * The profile tab. It shows one of two states, taken from ProfileViewModel.isLoggedIn: a logout
 * button when logged in, or a login/register form when logged out. The form keeps its fields in
 * rememberSaveable state and passes them to vm.login or vm.register only when a button is pressed.
 * The view model's message, the branch name and the three navigation links appear in both states.
 * The links only call the callbacks passed in.
 */
package com.renbetia.customer.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Store
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.ModernTopBar
import com.renbetia.core.ui.components.PrimaryButton

/**
 * Login or register while logged out, logout while logged in, the view model's message, and links
 * to my orders, wishlist and the branch picker.
 */
@Composable
fun ProfileScreen(
    onMyOrders: () -> Unit,
    onWishlist: () -> Unit,
    onBranch: () -> Unit,
    vm: ProfileViewModel = hiltViewModel(),
) {
    // These three values come from the view model's flows, so a login, logout or branch change
    // redraws the screen with no local bookkeeping.
    val loggedIn by vm.isLoggedIn.collectAsState()
    val branch by vm.branch.collectAsState()
    val message by vm.message.collectAsState()
    // Saveable state, so the chosen mode and the typed values survive a configuration change.
    var registering by rememberSaveable { mutableStateOf(false) }
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The subtitle follows loggedIn. The UI tests check "Hesabınız açık" and "Giriş yapın veya
        // kayıt olun" to confirm each state.
        ModernTopBar("Profil", if (loggedIn) "Hesabınız açık" else "Giriş yapın veya kayıt olun")
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (loggedIn) {
                PrimaryButton("Çıkış Yap") { vm.logout() }
            } else {
                // The name field appears only in register mode. Email and password are shown in
                // both modes.
                if (registering) ProfileField(name, { name = it }, "Ad Soyad")
                ProfileField(email, { email = it }, "E-posta")
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text("Şifre") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth()
                )
                // The phone field is also shown only in register mode.
                if (registering) ProfileField(phone, { phone = it }, "Telefon")
                if (registering) {
                    // A blank phone is sent as null, so an empty or all-space field never reaches
                    // register as text.
                    PrimaryButton("Kayıt Ol") { vm.register(name, email, password, phone.ifBlank { null }) }
                } else {
                    // Login sends only email and password. Any name or phone typed earlier stays
                    // in state but is ignored.
                    PrimaryButton("Giriş Yap") { vm.login(email, password) }
                }
                // Switching modes changes only which fields show. The values already typed are
                // kept, so going from register back to login keeps the email.
                TextButton(onClick = { registering = !registering }) {
                    Text(if (registering) "Hesabınız var mı? Giriş yapın" else "Hesabınız yok mu? Kayıt olun")
                }
            }
            // With no message nothing is drawn. Otherwise isError chooses the error colour, and
            // anything else uses the primary colour.
            message?.let {
                Text(it.text, color = if (it.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
            }
        }
        // The links below appear whether or not the user is logged in.
        HorizontalDivider()
        ProfileLink("Siparişlerim", Icons.Filled.Receipt, onMyOrders)
        ProfileLink("Favorilerim", Icons.Filled.Favorite, onWishlist)
        // The label includes the current branch, for example "Şube: lila". The UI test taps this
        // text to open the branch picker.
        ProfileLink("Şube: $branch", Icons.Filled.Store, onBranch)
    }
}

@Composable
private fun ProfileField(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun ProfileLink(text: String, icon: ImageVector, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(text) },
        leadingContent = { Icon(icon, contentDescription = null) },
        modifier = Modifier.clickable(onClick = onClick)
    )
}
