/*
 * A collector that forwards only CollectionUpdate values to the downstream collector and silently
 * drops every value of any other type.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.FlowCollector

class CollectionUpdateFilter<T>(
    private val downstream: FlowCollector<CollectionUpdate>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is CollectionUpdate -> downstream.emit(value)
            else -> {}
        }
    }
}
