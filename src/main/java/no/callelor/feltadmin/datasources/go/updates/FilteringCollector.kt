/*
 * Forwards an update downstream only when its collectionName is in types; other updates are
 * dropped silently, and an empty list drops everything.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<CollectionUpdate>,
    private val types: List<String>
) : FlowCollector<CollectionUpdate> {
    override suspend fun emit(value: CollectionUpdate) {
        if (types.contains(value.collectionName)) {
            downstream.emit(value)
        }
    }
}
