package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setChatThreadForEdit(branch: String, id: Int, prefs: MutablePreferences) {
    // Key embeds the branch, so each branch remembers its own thread id.
    prefs[androidx.datastore.preferences.core.intPreferencesKey("chat_thread_$branch")] = id
}
