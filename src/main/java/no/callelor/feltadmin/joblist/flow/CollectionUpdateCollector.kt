package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

// Passes on only the values that are collection updates.
class CollectionUpdateCollector<T>(private val upstream: FlowCollector<CollectionUpdate>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is CollectionUpdate) return
        upstream.emit(value)
    }
}
