/*
 * Writes the user token into a preferences edit, or removes it when given null.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setUserTokenEdit(token: String?, prefs: MutablePreferences) {
    if (token == null) prefs.remove(LilaPrefs.KEY_USER_TOKEN) else prefs[LilaPrefs.KEY_USER_TOKEN] = token
}
