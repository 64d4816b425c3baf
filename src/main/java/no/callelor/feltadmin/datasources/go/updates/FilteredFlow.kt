/*
 * Wraps a CollectionUpdate flow so that each collect call routes it through its own
 * FilteringCollector built from the downstream collector and the type list.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// this one passes on only the updates whose collection is in the given types
class FilteredFlow(
    private val source: Flow<CollectionUpdate>,
    private val types: List<String>
) : Flow<CollectionUpdate> {
    override suspend fun collect(collector: FlowCollector<CollectionUpdate>) {
        source.collect(FilteringCollector<CollectionUpdate>(collector, types))
    }
}
