/*
 * Stores the selected branch name in a preferences edit, replacing any previous value.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setBranchEdit(branch: String, prefs: MutablePreferences) {
    prefs[LilaPrefs.KEY_BRANCH] = branch
}
