/*
 * Robolectric tests for push messaging. They cover LilaMessagingService turning data messages into
 * notifications, and the service and FcmTokenRegistrar registering tokens with ShopStub. One
 * service instance supplies the api, the prefs and the DataStore for every test. ShopStub and the
 * DataStore are reset both before and after each test, so no test sees another's devices or stored
 * token. Registered devices are checked by reading ShopStub's private state through reflection.
 * Notifications are checked through Robolectric's shadow NotificationManager and PendingIntent.
 */
package com.renbetia.core

import android.app.Notification
import android.app.NotificationManager
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.renbetia.core.data.local.appDataStore
import com.renbetia.core.firebase.FcmTokenRegistrar
import com.renbetia.core.firebase.LilaMessagingService
import com.renbetia.core.network.dto.DeviceRegisterRequest
import com.renbetia.customer.MainActivity
import com.renbetia.stubs.ShopStub
import com.renbetia.stubs.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 13 and 14: the push service and the token registrar, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class PushTest {
    companion object {
        /**
         * Started once for the whole class; each test only resets it.
         */
        @BeforeClass @JvmStatic fun server() { ShopStub.start() }
    }

    /**
     * Creating the service through Robolectric runs its onCreate, which sets up the api and prefs
     * these tests use.
     */
    private val svc = Robolectric.buildService(LilaMessagingService::class.java).create().get()

    /**
     * Runs both before and after each test, so leftover devices or tokens cannot reach a following
     * test in this class or another.
     */
    @Before @After fun clean() = runBlocking<Unit> { ShopStub.reset(); svc.appDataStore.edit { it.clear() } }

    /** Token -> branch, as the stand-in keeps its registered devices. */
    private fun devices(): Map<String, String> =
        (ShopStub::class.java.getDeclaredField("state").apply { isAccessible = true }.get(ShopStub) as State?)?.devices.orEmpty()

    /** Hands [data] to the service and returns the one notification it posts. */
    private fun push(vararg data: Pair<String, String>): Notification {
        // Cancelling everything first guarantees that single() below sees only this message's
        // notification. It throws if the service posts no notification or more than one.
        val nm = svc.getSystemService(NotificationManager::class.java)!!.apply { cancelAll() }
        // Each pair is added as a data entry, just like a data-only FCM message.
        svc.onMessageReceived(RemoteMessage.Builder("x@fcm").apply { data.forEach { addData(it.first, it.second) } }.build())
        return shadowOf(nm).allNotifications.single()
    }

    /**
     * Robolectric keeps the Intent wrapped in the notification's PendingIntent, so its target and
     * extras can be inspected.
     */
    private val Notification.intent get() = shadowOf(contentIntent).savedIntent

    @Test fun newTokenIsStoredAndRegisteredForTheBranch() = runBlocking<Unit> {
        svc.prefs.setBranch("istasyon")
        // Registration runs in the background, so the loop polls every 50 ms. withTimeout fails
        // the test if the token is not there after 10 s.
        svc.onNewToken("tok-13")
        withTimeout(10_000) { while (devices()["tok-13"] == null) delay(50) }
        assertEquals("istasyon", devices()["tok-13"])
        // The new token is also saved in prefs, for later use by FcmTokenRegistrar.unregister.
        assertEquals("tok-13", svc.prefs.fcmToken.first())
    }

    @Test fun messagesPostOnTheirChannelWithExtrasThatOpenTheScreen() {
        // A chat message goes to the "chat" channel and opens MainActivity with its type in the
        // "lila_type" extra.
        val chat = push("type" to "new_chat_message", "title" to "Destek", "thread_id" to "7")
        assertEquals("chat", chat.channelId)
        assertEquals(MainActivity::class.java.name, chat.intent.component?.className)
        assertEquals("new_chat_message", chat.intent.getStringExtra("lila_type"))

        // Order messages go to "orders". order_id and phone are passed on as "lila_order_id" and
        // "lila_phone", which the tracking screen needs.
        val order = push("type" to "order_status_changed", "order_id" to "42", "phone" to "05001112233")
        assertEquals("orders", order.channelId)
        assertEquals("42", order.intent.getStringExtra("lila_order_id"))
        assertEquals("05001112233", order.intent.getStringExtra("lila_phone"))
    }

    @Test fun pushTypeAliasesPickChannelAndRoute() {
        // Each incoming type maps to a pair of (channel, routed lila_type). For example,
        // "status_change" is posted on "orders" and routed as "order_status_changed", and "promo"
        // keeps its own name on "orders".
        mapOf("chat" to ("chat" to "new_chat_message"), "status_change" to ("orders" to "order_status_changed"),
            "new_order" to ("orders" to "new_order"), "promo" to ("orders" to "promo")).forEach { (type, want) ->
            val n = push("type" to type)
            // The incoming type is the assertion message, so a failure names the alias that broke.
            assertEquals(type, want, n.channelId to n.intent.getStringExtra("lila_type"))
        }
    }

    /** No FCM token can be had here: registering does nothing, unregistering still drops the stored device. */
    @Test fun registrarWithoutFirebaseToken() = runBlocking<Unit> {
        val registrar = FcmTokenRegistrar(svc.api, svc.prefs)
        // With no Firebase token available, this returns without storing a token or registering a
        // device.
        registrar.registerCurrentToken("customer")
        assertNull(svc.prefs.fcmToken.first())
        assertTrue(devices().isEmpty())

        // Registers a device directly through the api, then stores its token, so unregister has a
        // stored device to remove.
        svc.api.registerDevice("lila", DeviceRegisterRequest("tok-14", "android", "customer"))
        svc.prefs.setFcmToken("tok-14")
        registrar.unregister()
        assertFalse("tok-14" in devices())
    }
}
