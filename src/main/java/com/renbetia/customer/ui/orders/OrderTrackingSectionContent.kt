package com.renbetia.customer.ui.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renbetia.core.domain.repository.OrderDetail

/**
 * Holds the clipboard, a State of the tracking UI state and the order detail, and draws the
 * bank-transfer section from them; the clipboard is only touched when the IBAN card is clicked.
 */
internal class OrderTrackingSectionContent(
    private val clipboard: ClipboardManager,
    private val state: State<OrderTrackingViewModel.UiState>,
    private val detail: OrderDetail
) {

    /**
     * Declared as a ColumnScope extension so it must be called inside a Column, and its children
     * stack in the caller's Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Reading state.value here subscribes this composable to the state, so it recomposes when
        // the UI state changes; this snapshot feeds everything drawn below except the click
        // handler.
        val orderUiState = state.value


        // The bank name and the holder lines are each skipped when blank, so a state with only an
        // IBAN shows just the card.
        if (orderUiState.ibanBank.isNotBlank()) {
            Text(
                "Banka: ${orderUiState.ibanBank}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (orderUiState.ibanHolder.isNotBlank()) {
            Text(
                "Hesap Sahibi: ${orderUiState.ibanHolder}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(6.dp))

        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                // Read the IBAN at click time so the latest state is copied
                clipboard.setText(AnnotatedString(state.value.ibanNo))
            },
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the bank icon as decorative; the copy icon at
                // the end carries the spoken label.
                Icon(Icons.Default.AccountBalance, contentDescription = null)
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the label and number all the row width left after the two
                // icons, which pushes the copy icon to the row's end.
                Column(Modifier.weight(1f)) {
                    Text("IBAN", style = MaterialTheme.typography.labelSmall)
                    Text(
                        orderUiState.ibanNo,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Icon(Icons.Default.ContentCopy, contentDescription = "Kopyala")
            }
        }

        // The note and its 4dp spacer appear together only for a non-blank note, so no gap is left
        // when it is absent.
        if (orderUiState.orderNote.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                orderUiState.orderNote,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.8f),
            )
        }

        // Always shown, and the order number comes from the order detail, not from the UI state.
        Text(
            "A\u00e7\u0131klama olarak sipari\u015f numaran\u0131z\u0131 (${detail.summary.orderNumber}) yaz\u0131n.",
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
        )
    }

}
