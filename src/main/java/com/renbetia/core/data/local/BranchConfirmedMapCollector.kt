/*
 * Converts each Preferences snapshot from upstream into a Boolean branch-confirmed flag and
 * forwards it to the wrapped collector.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BranchConfirmedMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, not confirmed.
        collector.emit(value[LilaPrefs.KEY_BRANCH_CONFIRMED] ?: false)
    }
}
