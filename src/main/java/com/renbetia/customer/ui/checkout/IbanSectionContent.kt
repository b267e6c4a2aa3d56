/*
 * Shows bank-transfer payment details inside the caller's column: the bank name and account holder
 * next to a bank icon, the IBAN in a tinted rounded box with a copy button, and an optional order
 * note. Every value comes from the shared `UiState`, read through `state.value` during
 * composition, so the section redraws whenever the view model replaces that state. Tapping the
 * copy button calls `copyIban`, which puts the IBAN on the clipboard and shows a snackbar.
 */
package com.renbetia.customer.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renbetia.core.ui.components.SnackbarController

/**
 * The `ColumnScope` receiver means this must be called inside a `Column`. Its rows, spacers and
 * note are added straight into that column.
 */
@Composable
fun ColumnScope.IbanSectionContent(
    state: State<CheckoutViewModel.UiState>,
    clipboard: ClipboardManager,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Default.AccountBalance, null,
            tint               = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(8.dp))
        // `weight(1f)` gives the bank and holder texts the width left after the icon and the 8dp
        // spacer, so long names wrap instead of pushing past the row.
        Column(Modifier.weight(1f)) {
            // A blank bank name or holder is skipped entirely, so it takes no empty line.
            if (state.value.ibanBank.isNotBlank()) Text(state.value.ibanBank, fontWeight = FontWeight.SemiBold)
            if (state.value.ibanHolder.isNotBlank()) Text(state.value.ibanHolder, style = MaterialTheme.typography.bodySmall)
        }
    }
    Spacer(Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The IBAN is drawn even when blank. `weight(1f)` keeps the copy button pinned at the
        // right edge.
        Text(
            state.value.ibanNo,
            modifier   = Modifier.weight(1f),
            fontWeight = FontWeight.Medium,
            style      = MaterialTheme.typography.bodyMedium,
        )
        // The `State` object is passed rather than its value, so the tap copies the `ibanNo`
        // current at click time.
        IconButton(onClick = { copyIban(clipboard, state) }) {
            Icon(Icons.Default.ContentCopy, "Kopyala", tint = MaterialTheme.colorScheme.primary)
        }
    }
    if (state.value.orderNote.isNotBlank()) {
        // The spacer sits inside the check, so no gap is left when there is no note.
        Spacer(Modifier.height(8.dp))
        Text(
            state.value.orderNote,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Copies `ibanNo` as it stands, blank included, and shows the confirmation either way.
 */
private fun copyIban(clipboard: ClipboardManager, state: State<CheckoutViewModel.UiState>) {
    clipboard.setText(AnnotatedString(state.value.ibanNo))
    SnackbarController.show("IBAN kopyaland\u0131")
}
