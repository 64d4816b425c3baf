/*
 * Forwards only CollectionUpdate values to the wrapped collector and silently drops every other
 * emitted value.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

class FilterFlowCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is CollectionUpdate) {
            downstream.emit(value)
        }
    }
}
