/*
 * Turns the raw CollectionEvent flow into a CollectionUpdate flow by collecting the source with a
 * CollectionUpdateFilter wrapped around the downstream collector.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * this flow is merely used to unpack CollectionEvent object received
 * from GO to an object that can be filtered
 */
class ObjectFlow(
    private val source: Flow<CollectionEvent>
) : Flow<CollectionUpdate> {
    override suspend fun collect(collector: FlowCollector<CollectionUpdate>) {
        source.collect(CollectionUpdateFilter(collector))
    }
}
