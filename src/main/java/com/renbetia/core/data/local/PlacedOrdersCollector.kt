/*
 * Turns each preferences snapshot into placed-order references and forwards exactly one list
 * downstream for every snapshot received.
 */
package com.renbetia.core.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Parses the stored placed-order entries; entries that are malformed or
// lack a numeric id are skipped.
internal class PlacedOrdersCollector(
    private val downstream: FlowCollector<List<PlacedOrderRef>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val raw = value[LilaPrefs.KEY_PLACED_ORDERS].orEmpty()
        val list = raw.split('\n')
            .mapNotNull { entry ->
                val parts = entry.split('|')
                // Fields beyond the fourth are ignored, and a missing or empty stored value yields
                // an empty list.
                if (parts.size < 4) return@mapNotNull null
                // For example, "7|A-12|555|north" becomes id 7, while "x|A-12|555|north" is
                // dropped.
                val id     = parts[0].toIntOrNull() ?: return@mapNotNull null
                PlacedOrderRef(
                    id, parts[1], parts[2], parts[3]
                )
            }
        downstream.emit(list)
    }
}
