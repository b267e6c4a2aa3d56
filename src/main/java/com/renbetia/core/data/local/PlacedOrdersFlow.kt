/*
 * Wraps a preferences flow so each snapshot reaches collectors as a parsed list of placed-order
 * references.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlacedOrdersFlow(
    private val upstream: Flow<Preferences>
) : Flow<List<PlacedOrderRef>> {
    /**
     * Each collect starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<PlacedOrderRef>>) =
        upstream.collect(PlacedOrdersCollector(collector))
}
