package com.renbetia.customer

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renbetia.core.ui.connectivity.ConnectivityObserver
import com.renbetia.customer.nav.CustomerNavHost
import com.renbetia.customer.nav.Dest
import dagger.hilt.android.AndroidEntryPoint

/** Tek aktivite: gezinme, bağlantı durumu ve bildirimden gelen `lila_*` bağlantıları. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    private val appVm: AppViewModel by viewModels()
    private val bootstrapVm: AppBootstrapViewModel by viewModels()
    private var deepLink by mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) deepLink = intent.toRoute()
        bootstrapVm.registerPushToken()
        setContent {
            MaterialTheme {
                val branchConfirmed by appVm.branchConfirmed.collectAsState()
                val conn by appVm.connStatus.collectAsState()
                // Held until a branch is confirmed: the start destination changes then and would
                // drop a route opened before it.
                val link = deepLink.takeIf { branchConfirmed }
                Column {
                    if (conn != ConnectivityObserver.Status.Available) {
                        Text(
                            "İnternet bağlantısı yok",
                            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer).padding(6.dp),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                        )
                    }
                    CustomerNavHost(initialDeepLink = link, branchConfirmed = branchConfirmed)
                }
                // Cleared once handed on, so a later intent with the same route opens it again.
                LaunchedEffect(link) { if (link != null) deepLink = null }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deepLink = intent.toRoute()
    }

    /** The extras `LilaMessagingService` puts, as a route of `CustomerNavHost`. */
    private fun Intent.toRoute(): String? {
        val orderId = getStringExtra("lila_order_id")
        return when {
            getStringExtra("lila_type") == "new_chat_message" -> Dest.Chat.route
            !orderId.isNullOrBlank() -> "order/$orderId?phone=${getStringExtra("lila_phone").orEmpty()}"
            else -> null
        }
    }
}
