/*
 * Presents an untyped flow as Flow<CollectionUpdate> by collecting the source through a
 * FilterFlowCollector that wraps the downstream collector.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

class UnwrapFlow(private val source: Flow<*>) : Flow<CollectionUpdate> {
    override suspend fun collect(collector: FlowCollector<CollectionUpdate>) {
        source.collect(FilterFlowCollector<Any?>(@Suppress("UNCHECKED_CAST") (collector as FlowCollector<Any?>)))
    }
}
