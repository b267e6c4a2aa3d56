/*
 * Writes the branch-confirmed flag into mutable preferences during an edit.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setBranchConfirmedEdit(confirmed: Boolean, prefs: MutablePreferences) {
    prefs[LilaPrefs.KEY_BRANCH_CONFIRMED] = confirmed
}
