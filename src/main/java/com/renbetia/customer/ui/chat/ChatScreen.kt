package com.renbetia.customer.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.core.ui.components.ModernTopBar

/**
 * Support chat: the polled messages above, the name, quick-message and draft inputs below.
 */
@Composable
fun ChatScreen(vm: CustomerChatViewModel = hiltViewModel()) {
    val s = vm.ui.collectAsState()
    val msgs = s.value.messages
    val listState = rememberLazyListState()
    // Keeps the newest message in view as polled messages arrive.
    LaunchedEffect(msgs.size) { if (msgs.isNotEmpty()) listState.scrollToItem(msgs.lastIndex) }
    Column(Modifier.fillMaxSize()) {
        ModernTopBar("Destek", "Müşteri hizmetleriyle yazışın")
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(msgs.size, key = ChatScreenItemsKey({ it.id }, msgs), contentType = ChatScreenItemsContentType) { i ->
                ChatBubble(msgs[i])
            }
        }
        ChatScreenContent(vm, s)()
    }
}

@Composable
private fun ChatBubble(m: ChatMsg) {
    // The customer's own messages sit on the right; the shop's replies on the left.
    val mine = m.senderType == "customer"
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        Surface(
            color = if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                if (!mine) Text(m.senderName ?: "Destek", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
                Text(m.body)
            }
        }
    }
}
