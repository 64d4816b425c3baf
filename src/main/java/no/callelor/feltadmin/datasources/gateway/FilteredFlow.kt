/*
 * Flow of collection updates limited to one collection: each collect wraps the downstream
 * collector in a FilteringCollector keyed by collectionKey.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

class FilteredFlow(private val upstream: Flow<CollectionUpdate>, private val collectionKey: String) : Flow<CollectionUpdate> {
    override suspend fun collect(collector: FlowCollector<CollectionUpdate>) {
        upstream.collect(FilteringCollector<CollectionUpdate>(collector, collectionKey))
    }
}
