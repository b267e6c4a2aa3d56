package com.renbetia.customer.ui.branch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.ErrorBox
import com.renbetia.core.ui.components.LoadingBox
import com.renbetia.core.ui.components.ModernCard
import com.renbetia.core.ui.components.ModernTopBar

/**
 * Lists the branches; a tap stores the branch through the view model, then calls [onPicked].
 */
@Composable
fun BranchPickerScreen(onPicked: () -> Unit, vm: BranchPickerViewModel = hiltViewModel()) {
    val state by vm.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        ModernTopBar("Şube Seçin", "Sipariş vereceğiniz şubeyi seçin")
        when (val s = state) {
            BranchPickerViewModel.UiState.Loading -> LoadingBox()
            is BranchPickerViewModel.UiState.Error -> ErrorBox(s.message, vm::load)
            is BranchPickerViewModel.UiState.Loaded -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(s.branches, key = { it.id }) { b ->
                    ModernCard(onClick = { vm.pick(b.id) { onPicked() } }) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            // A colour that does not parse falls back to the theme's primary.
                            val color = runCatching { Color(android.graphics.Color.parseColor(b.colorHex)) }
                                .getOrDefault(MaterialTheme.colorScheme.primary)
                            Box(Modifier.size(20.dp).background(color, CircleShape))
                            Spacer(Modifier.width(12.dp))
                            Column {
                                Text(b.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                                b.address?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                            }
                        }
                    }
                }
            }
        }
    }
}
