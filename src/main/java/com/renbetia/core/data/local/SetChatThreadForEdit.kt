/*
 * Stores a chat thread id for one branch within a preferences edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun setChatThreadForEdit(branch: String, id: Int, prefs: MutablePreferences) {
    // The key is per branch, e.g. "chat_thread_lila".
    prefs[intPreferencesKey("chat_thread_$branch")] = id
}
