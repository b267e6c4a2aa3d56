/*
 * Overwrites the stored chat name within a preferences edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setChatNameEdit(name: String, prefs: MutablePreferences) {
    prefs[LilaPrefs.KEY_CHAT_NAME] = name
}
