/*
 * Exposes a preferences DataStore on Context; the delegate keeps one shared instance for the
 * "lila_prefs" file.
 */
package com.renbetia.core.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lila_prefs"
)
