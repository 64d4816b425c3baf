/*
 * Wraps an upstream flow so that each collection passes every value through a new
 * FilteringCollector2 before it reaches the caller.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that uses a custom [FilteringCollector2] implementation to filter out the desired object type.
 */
class FilteredObjectFlow<out T>(private val upstream: Flow<T>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call gets its own wrapper, so separate collections share no state.
        upstream.collect(FilteringCollector2(collector))
    }
}
