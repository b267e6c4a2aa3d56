package com.renbetia.core.firebase

import com.google.firebase.messaging.FirebaseMessaging
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.DeviceRegisterRequest
import com.renbetia.core.network.dto.DeviceUnregisterRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

/**
 * FCM token'ı alır ve backend'e kaydeder; `unregister` ile siler.
 * `registerCurrentToken(app)`:
 *  - app "admin" değilse → seçili şubeye (prefs.branch) tek kayıt
 *  - app="admin" → "lila" ve "istasyon" şubelerinin her birine ayrı kayıt
 */
@Singleton
class FcmTokenRegistrar @Inject constructor(
    private val api: ApiService,
    private val prefs: LilaPrefs,
) {
    suspend fun registerCurrentToken(app: String) {
        runCatching {
            // Token'ı al
            val token = FirebaseMessaging.getInstance().token.await()
            // Saved before any backend call, so unregister can still find the token even if
            // registration fails.
            prefs.setFcmToken(token)
            if (app == "admin") {
                // Her şubeye ayrı kaydet; bir şubedeki hata diğerlerini durdurmaz
                listOf("lila", "istasyon").forEach { branch ->
                    runCatching {
                        api.registerDevice(branch, DeviceRegisterRequest(token, "android", app))
                    }
                }
            } else {
                // Only the branch value at this moment is read; a later branch change does not
                // trigger a new registration here.
                val branch = prefs.branch.first()
                api.registerDevice(branch, DeviceRegisterRequest(token, "android", app))
            }
        }
        // Hata sessizce yutulur
    }

    suspend fun unregister(app: String = "customer") {
        runCatching {
            val token = prefs.fcmToken.first()
            if (!token.isNullOrBlank()) {
                // A failed backend call does not stop the Firebase token and the stored one from
                // being deleted below.
                runCatching { api.unregisterDevice(DeviceUnregisterRequest(token)) }
            }
            // Token'ı Firebase tarafında da sil
            FirebaseMessaging.getInstance().deleteToken().await()
            prefs.setFcmToken(null)
        }
    }
}
