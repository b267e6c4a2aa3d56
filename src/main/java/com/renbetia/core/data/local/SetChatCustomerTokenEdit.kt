/*
 * Overwrites the stored chat customer token within a preferences edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setChatCustomerTokenEdit(token: String, prefs: MutablePreferences) {
    prefs[LilaPrefs.KEY_CHAT_TOKEN] = token
}
