/*
 * Forwards only values whose collectionName exactly equals the filter string, and silently drops
 * the rest.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

class FilteringCollector<T>(private val downstream: FlowCollector<T>, private val filter: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast throws ClassCastException if T is anything but CollectionUpdate.
        val model = value as CollectionUpdate
        if (model.collectionName == filter) {
            downstream.emit(value)
        }
    }
}
