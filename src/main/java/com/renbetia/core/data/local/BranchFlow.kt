/*
 * Exposes a Preferences flow as a flow of branch names.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BranchFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect subscribes upstream anew, and every snapshot is mapped to its stored branch
        // through BranchMapCollector.
        upstream.collect(BranchMapCollector(collector))
    }
}
