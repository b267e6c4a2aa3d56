/*
 * Writes the FCM token into a preferences edit, or removes the entry when the token is null.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setFcmTokenEdit(token: String?, prefs: MutablePreferences) {
    if (token == null) prefs.remove(LilaPrefs.KEY_FCM_TOKEN) else prefs[LilaPrefs.KEY_FCM_TOKEN] = token
}
