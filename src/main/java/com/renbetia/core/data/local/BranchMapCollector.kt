package com.renbetia.core.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream snapshot yields exactly one non-null branch, so collectors skip null checks.
 */
class BranchMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Falls back to the default branch when none has been stored yet
        collector.emit(value[LilaPrefs.KEY_BRANCH] ?: "lila")
    }
}
