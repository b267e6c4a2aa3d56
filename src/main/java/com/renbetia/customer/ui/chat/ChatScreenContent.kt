/*
 * Renders the customer chat input area as a Compose column: optional name and phone fields, a
 * quick-message row, a multi-line draft field with a send button, and an error line. Every value
 * is read through s.value inside invoke, so the composable recomposes when the view model
 * publishes a new UiState. Edits and taps are not kept locally; each is forwarded to a vm method,
 * which is expected to push the change back through the same state.
 */
package com.renbetia.customer.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Keeps the State holder rather than a UiState snapshot, so each call to invoke reads the current
 * values.
 */
internal class ChatScreenContent(
    private val vm: CustomerChatViewModel,
    private val s: State<CustomerChatViewModel.UiState>,
) {
    /**
     * Declared as an operator so an instance is called like a composable function, e.g.
     * ChatScreenContent(vm, state)().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Name and phone are only asked for before a thread exists
            if (s.value.threadId == null) {
                // Both fields use weight 1f, so they split the row width equally.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = s.value.nameInput,
                        onValueChange = vm::setName,
                        modifier = Modifier.weight(1f),
                        label = { Text("Name") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = s.value.phoneInput,
                        onValueChange = vm::setPhone,
                        modifier = Modifier.weight(1f),
                        label = { Text("Phone") },
                        singleLine = true,
                    )
                }
            }
            // Quick messages go through vm.quickMessage and do not touch the draft field or the
            // send button.
            QuickMessageRow(vm::quickMessage)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Grows with the text up to four visible lines; its contents come from and go back
                // to the view model through setDraft.
                OutlinedTextField(
                    value = s.value.draft,
                    onValueChange = vm::setDraft,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Type a message") },
                    singleLine = false,
                    maxLines = 4,
                    shape = RoundedCornerShape(24.dp),
                )
                Spacer(Modifier.width(8.dp))
                // Disabled while a send is in flight or the draft is blank, e.g. a draft of three
                // spaces keeps it disabled.
                FilledIconButton(
                    onClick = vm::send,
                    modifier = Modifier.size(48.dp),
                    enabled = !s.value.sending && s.value.draft.isNotBlank(),
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
                }
            }
            // Draws nothing when error is null, so the column has no empty error line.
            s.value.error?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
