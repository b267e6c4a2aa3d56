/*
 * Shows one order's tracking details: a status header, a step timeline, bank-transfer details, the
 * line items with their total, delivery contact data and a support entry point.
 * OrderTrackingScreen reads a single UI state from the view model and picks loading, error or
 * detail content from it. Inside the detail view, each section is wrapped in SectionCard, and
 * StatusTimeline turns the order status into a vertical progress list. The refresh action calls
 * the view model's load and then startTracking, in that order.
 */
package com.renbetia.customer.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DeliveryDining
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.domain.model.OrderStatus
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.LoadingBox

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderTrackingScreen(onBack: () -> Unit, onOpenChat: () -> Unit, vm: OrderTrackingViewModel = hiltViewModel()) {
    // Collected as Compose state, so every new value emitted by vm.ui recomposes the whole screen.
    val state by vm.ui.collectAsState()
    val context = LocalContext.current
    // Used only by the copy button of the bank-transfer section.
    val clipboard = LocalClipboardManager.current
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Sipariş Takibi", fontWeight = FontWeight.SemiBold) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") }
            },
            actions = {
                IconButton(onClick = { vm.load(); vm.startTracking() }) { Icon(Icons.Filled.Refresh, "Yenile") }
            },
        )
    }) { padding ->
        when {
            // The when checks loading before error and detail, so a loading flag hides both. If
            // none of the three is set, the scaffold body stays empty.
            state.loading -> LoadingBox(Modifier.padding(padding))
            // Only vm::load is handed to the error box; startTracking is not part of this path.
            state.error != null -> ErrorBox(state.error!!, vm::load)
            state.detail != null -> {
                val d = state.detail!!
                // Scaffold padding is applied before verticalScroll, so the bar insets stay
                // outside the scrolling area. The 16dp padding comes after it and scrolls along
                // with the content.
                Column(
                    modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Card(
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer, contentColor = MaterialTheme.colorScheme.onPrimaryContainer),
                    ) {
                        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Because it is used as an expression, this when has to name every
                            // OrderStatus value to compile.
                            val statusLabel = when (d.summary.status) {
                                OrderStatus.PENDING -> "Sipariş Alındı"
                                OrderStatus.CONFIRMED -> "Onaylandı"
                                OrderStatus.PREPARING -> "Hazırlanıyor"
                                OrderStatus.ON_WAY -> "Kurye Yolda"
                                OrderStatus.DELIVERED -> "Teslim Edildi"
                                OrderStatus.CANCELLED -> "İptal Edildi"
                            }
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // The filled check circle appears only for DELIVERED. Every other
                                // status, CANCELLED included, shows the delivery icon.
                                Icon(if (d.summary.status == OrderStatus.DELIVERED) Icons.Filled.CheckCircle else Icons.Filled.DeliveryDining, null)
                                Text(statusLabel, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            }
                            Text(d.summary.branchName.orEmpty(), fontWeight = FontWeight.Medium)
                            // take(8) keeps at most the first eight characters, so an id of
                            // "a1b2c3d4e5" shows as "#a1b2c3d4". A shorter id is shown whole.
                            Text("Sipariş #${d.summary.id.toString().take(8)}", style = MaterialTheme.typography.bodyMedium)
                        }
                    }

                    // The timeline gets only the status. All drawing decisions, including the
                    // cancelled case, are made inside StatusTimeline.
                    SectionCard("Sipariş Durumu") { StatusTimeline(d.summary.status) }

                    // Bank transfer IBAN
                    if (state.ibanNo.isNotBlank() && d.summary.status == OrderStatus.PENDING) {
                        // This section needs both a non-blank ibanNo and a PENDING order. It
                        // replaces SectionCard's default colors with the tertiary container pair.
                        SectionCard("Havale / EFT ile Ödeme", container = MaterialTheme.colorScheme.tertiaryContainer, content = MaterialTheme.colorScheme.onTertiaryContainer) {
                            with(OrderTrackingSectionContent(clipboard, vm.ui.collectAsState(), d)) { Content() }
                        }
                    }

                    SectionCard("Ürünler") {
                        // Each item row is followed by a divider, the last one included, so the
                        // total row always sits below a divider. With an empty item list, only the
                        // total row is shown.
                        d.items.forEach { i ->
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                Box(
                                    modifier = Modifier
                                        .size(34.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.surfaceVariant),
                                    contentAlignment = Alignment.Center,
                                ) { Text("${i.quantity}×", fontWeight = FontWeight.Bold) }
                                Spacer(Modifier.width(10.dp))
                                // weight(1f) gives the name all leftover width, which pushes the
                                // line total to the right edge.
                                Text(i.productName, modifier = Modifier.weight(1f))
                                // The line total appears in its default string form; no currency
                                // or decimal formatting is applied here.
                                Text("${i.price * i.quantity}", fontWeight = FontWeight.SemiBold)
                            }
                            HorizontalDivider(Modifier.padding(vertical = 6.dp))
                        }
                        Row {
                            Text("Toplam", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            // The order total uses the same plain string form as the line totals,
                            // not a sum of the rows.
                            Text("${d.summary.totalAmount}", fontWeight = FontWeight.Bold)
                        }
                    }

                    SectionCard("Teslimat Bilgileri") {
                        Text(d.customerName, fontWeight = FontWeight.SemiBold)
                        // A null phone, or address in the next line, becomes an empty Text, so the
                        // card keeps the same rows either way.
                        Text(d.customerPhone, style = MaterialTheme.typography.bodySmall)
                        Text(d.deliveryAddress ?: "", style = MaterialTheme.typography.bodySmall)
                    }

                    SectionCard("Destek Alın") {
                        Text("Siparişinizle ilgili destek için müşteri hizmetleri sohbetini açın.", style = MaterialTheme.typography.bodySmall)
                        OutlinedButton(onClick = onOpenChat) { Icon(Icons.Filled.HeadsetMic, null); Spacer(Modifier.width(6.dp)); Text("Müşteri hizmetlerini aç") }
                    }
                    // Adds 8dp below the last card on top of the column's 14dp spacing, so the
                    // scroll ends with extra room.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Puts a bold title and caller-supplied children in a full-width rounded card. The default colors
 * come from MaterialTheme at the call site, and callers can pass their own pair, as the
 * bank-transfer section does. The body runs in ColumnScope, so its children stack under the title
 * with 6dp spacing and can use column modifiers.
 */
@Composable
private fun SectionCard(
    title: String,
    container: Color = MaterialTheme.colorScheme.surfaceContainer,
    content: Color = MaterialTheme.colorScheme.onSurface,
    body: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = container, contentColor = content),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // Called after the title, so caller content always appears below it inside the same
            // padded column.
            body()
        }
    }
}

/**
 * Lists the five delivery stages in fixed order and marks the current one. Stages up to the
 * current one are active; later ones are greyed out. A cancelled order does not draw this list at
 * all and shows a single error-colored row instead.
 */
@Composable
private fun StatusTimeline(current: OrderStatus) {
    val steps = listOf(
        TimelineStep(OrderStatus.PENDING, "Sipariş alındı", Icons.Filled.Schedule),
        TimelineStep(OrderStatus.CONFIRMED, "Onaylandı", Icons.Filled.Check),
        TimelineStep(OrderStatus.PREPARING, "Hazırlanıyor", Icons.Filled.Inventory2),
        TimelineStep(OrderStatus.ON_WAY, "Kurye yolda", Icons.Filled.LocalShipping),
        TimelineStep(OrderStatus.DELIVERED, "Teslim edildi", Icons.Filled.Check),
    )
    // indexOfFirst gives -1 for a status missing from steps, CANCELLED being the only one.
    // coerceAtLeast(0) clamps that to 0, though the cancelled branch below returns before the
    // value is used.
    val currentIdx = steps.indexOfFirst { it.status == current }.coerceAtLeast(0)

    if (current == OrderStatus.CANCELLED) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.errorContainer),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Filled.Cancel, null, tint = MaterialTheme.colorScheme.onErrorContainer) }
            Spacer(Modifier.width(12.dp))
            Text("Sipariş iptal edildi", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.SemiBold)
        }
        // The early return keeps the cancelled row from being followed by the step list.
        return
    }

    // Zero spacing lets each connector line run straight into the next step's circle.
    Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        steps.forEachIndexed { idx, step ->
            val active = idx <= currentIdx
            val isCurrent = idx == currentIdx
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The fixed 40dp width keeps every circle and connector on one vertical axis,
                // whatever the label length.
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.width(40.dp)) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(step.icon, null, tint = if (active) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.outline)
                    }
                    // The last step gets no connector, so the line ends at the final circle.
                    if (idx < steps.lastIndex) {
                        // A connector is colored only when idx < currentIdx, meaning the next step
                        // has been reached. With currentIdx 2, connectors 0 and 1 use primary and
                        // connectors 2 and 3 use outlineVariant.
                        Box(modifier = Modifier.width(2.dp).height(28.dp).background(if (idx < currentIdx) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant))
                    }
                }
                Spacer(Modifier.width(14.dp))
                Column(Modifier.padding(vertical = 4.dp)) {
                    // Active labels use onSurface, while future ones use outline. Bold is kept for
                    // the current step alone.
                    Text(step.label, color = if (active) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline, fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal)
                    if (isCurrent) Text("Şu an bu aşamada", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
