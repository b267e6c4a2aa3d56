/*
 * Handles Firebase Cloud Messaging events for the app. A new token is saved to preferences and
 * then registered with the backend on a background IO scope. Incoming messages become system
 * notifications. Each message's type picks one of two channels, and a launch intent carries the
 * payload's ids as extras. The package name decides whether registration goes to one stored branch
 * or to both fixed branches.
 */
package com.renbetia.core.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.DeviceRegisterRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(FirebaseMessagingService::class)
class LilaMessagingService : Hilt_LilaMessagingService() {

    @Inject lateinit var api: ApiService
    @Inject lateinit var prefs: LilaPrefs

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later token refreshes
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            // The token is stored before registration, so it is kept even when the network call
            // fails.
            prefs.setFcmToken(token)
            registerWithBackend(token, appKind())
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Notification payload fields win over data keys, and the body falls back to an empty
        // string.
        val title = message.notification?.title ?: message.data["title"] ?: "Nova Flowers"
        val body = message.notification?.body ?: message.data["body"] ?: ""
        showNotification(title, body, message.data)
    }

    private suspend fun registerWithBackend(token: String, app: String) {
        val pkg = packageInfo()
        val body = DeviceRegisterRequest(
            token = token,
            platform = "android",
            app = app,
            appVersion = pkg?.versionName,
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        )
        // The outer runCatching swallows failures from reading the branch or from the
        // single-branch call, so a token refresh never throws out of the coroutine.
        runCatching {
            if (app == "admin") {
                // The admin app registers with every branch; failures are ignored per branch.
                listOf("lila", "istasyon").forEach { branch ->
                    runCatching { api.registerDevice(branch, body) }
                }
            } else {
                // first() takes the current branch from the flow, suspending until a value is
                // emitted.
                val branch = prefs.branch.first()
                api.registerDevice(branch, body)
            }
        }
    }

    /**
     * For example, a package name ending in ".admin" yields "admin", and any other name yields
     * "customer".
     */
    private fun appKind(): String =
        if (packageName.contains("admin")) "admin" else "customer"

    /**
     * Null when the lookup fails, in which case appVersion is sent as null.
     */
    private fun packageInfo(): PackageInfo? =
        runCatching {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()

    private fun showNotification(title: String, body: String, data: Map<String, String>) {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        ensureChannels(nm)

        val type = normalizePushType(data["type"].orEmpty())
        // Unlisted types fall through to the orders channel, so "promo" lands on CHANNEL_ORDERS.
        val channelId = when (type) {
            "new_order", "order_status_changed", "status_change" -> CHANNEL_ORDERS
            "new_chat_message", "chat" -> CHANNEL_CHAT
            else -> CHANNEL_ORDERS
        }

        // Priority only affects devices before Android O. From Android O onward, the channel
        // importance set in ensureChannels governs.
        val priority = if (channelId == CHANNEL_ORDERS) {
            NotificationCompat.PRIORITY_HIGH
        } else {
            NotificationCompat.PRIORITY_DEFAULT
        }

        val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            putExtra("lila_type", normalizePushType(type))
            data["order_id"]?.let { putExtra("lila_order_id", it) }
            data["thread_id"]?.let { putExtra("lila_thread_id", it) }
            data["branch"]?.let { putExtra("lila_branch", it) }
            data["phone"]?.let { putExtra("lila_phone", it) }
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the launch activity and
            // delivers the extras to it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pi = PendingIntent.getActivity(
            this,
            (data["order_id"] ?: data["thread_id"] ?: type).hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setColor(0xFFE91E63.toInt())
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .build()

        // The id comes from the current time, so each message adds a separate notification instead
        // of replacing an earlier one.
        nm.notify(System.currentTimeMillis().toInt(), notification)
    }

    private fun ensureChannels(nm: NotificationManager) {
        // Creating a channel whose id already exists keeps the user's settings and only updates
        // its name and description, so this runs on every message.
        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ORDERS,
                "Siparişler",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Yeni sipariş ve durum güncellemeleri"
            }
        )
        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL_CHAT,
                "Mesajlar",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Canlı destek sohbeti"
            }
        )
    }

    companion object {
        const val CHANNEL_ORDERS = "orders"
        const val CHANNEL_CHAT = "chat"

        /**
         * Maps alias types to one canonical name and returns unknown values unchanged. Applying it
         * twice gives the same result, for example "status_change" becomes "order_status_changed".
         */
        fun normalizePushType(raw: String): String =
            when (raw) {
                "new_order" -> "new_order"
                "order_status_changed", "status_change" -> "order_status_changed"
                "new_chat_message", "chat" -> "new_chat_message"
                else -> raw
            }
    }
}
