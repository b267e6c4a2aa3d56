/*
 * Shows the checkout contact and delivery inputs as four outlined text fields inside a section
 * wrapper supplied by the caller. Each field reads its text from the shared UiState holder and
 * passes every edit to the matching view-model setter, so what is shown follows the published
 * state.
 */
package com.renbetia.customer.ui.checkout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class CheckoutFormFields(
    private val vm: CheckoutViewModel,
    private val state: State<CheckoutViewModel.UiState>,
) {
    @Composable
    operator fun invoke(sectionCard: @Composable (@Composable ColumnScope.() -> Unit) -> Unit) {
        sectionCard {
            // Name and phone are single-line fields whose labels carry an asterisk.
            OutlinedTextField(
                value = state.value.name,
                onValueChange = vm::setName,
                label = { Text("Full Name *") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = state.value.phone,
                onValueChange = vm::setPhone,
                label = { Text("Phone Number *") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Address and notes set minLines = 2 without singleLine, so they start two lines tall
            // and can grow.
            OutlinedTextField(
                value = state.value.address,
                onValueChange = vm::setAddress,
                label = { Text("Delivery Address") },
                minLines = 2,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = state.value.notes,
                onValueChange = vm::setNotes,
                label = { Text("Order Notes") },
                minLines = 2,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
