package com.renbetia.customer.ui.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Cart summary, delivery form and bank-transfer details. Once the view model reports a placed
 * order, [onOrderPlaced] gets its id and phone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
    onBack: () -> Unit,
    onChat: () -> Unit,
    onOrderPlaced: (Int, String) -> Unit,
    vm: CheckoutViewModel = hiltViewModel(),
) {
    val state = vm.ui.collectAsState()
    val s = state.value
    val clipboard = LocalClipboardManager.current

    LaunchedEffect(s.placedOrderId) {
        s.placedOrderId?.let { onOrderPlaced(it, s.placedOrderPhone.orEmpty()) }
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Siparişi Tamamla", fontWeight = FontWeight.SemiBold) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") } },
            actions = { IconButton(onClick = onChat) { Icon(Icons.Filled.HeadsetMic, "Destek") } },
        )
    }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CheckoutSection("Sepetiniz") {
                s.cart.forEach { l ->
                    Row(Modifier.fillMaxWidth()) {
                        Text("${l.quantity}× ${l.name}", modifier = Modifier.weight(1f))
                        Text("${(l.unitPrice * l.quantity).toInt()} ₺")
                    }
                }
                Row(Modifier.fillMaxWidth()) {
                    Text("Toplam", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    Text("${s.total.toInt()} ₺", fontWeight = FontWeight.Bold)
                }
            }
            CheckoutFormFields(vm, state)(sectionCard = { content -> CheckoutSection("Teslimat Bilgileri", content) })
            CheckoutSection("Havale / EFT ile Ödeme") { IbanSectionContent(state, clipboard) }
            s.placeError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = vm::place,
                enabled = !s.placing,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            ) { Text(if (s.placing) "Gönderiliyor…" else "Siparişi Onayla") }
        }
    }
}

@Composable
private fun CheckoutSection(title: String, body: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            body()
        }
    }
}
