/*
 * Overwrites the stored chat phone number within a preferences edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setChatPhoneEdit(phone: String, prefs: MutablePreferences) {
    prefs[LilaPrefs.KEY_CHAT_PHONE] = phone
}
