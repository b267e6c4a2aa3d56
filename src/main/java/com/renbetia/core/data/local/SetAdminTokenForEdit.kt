/*
 * Writes or, given null, removes one branch's admin token within a preferences edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun setAdminTokenForEdit(branch: String, token: String?, prefs: MutablePreferences) {
    // Each branch gets its own key, e.g. "admin_token_lila".
    val k = stringPreferencesKey("admin_token_$branch")
    if (token == null) prefs.remove(k) else prefs[k] = token
}
