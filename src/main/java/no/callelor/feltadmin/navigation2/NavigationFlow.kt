package no.callelor.feltadmin.navigation2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper flow that filters only NavigationAction types from the event flow.
 */
class NavigationFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    /**
     * Each collect starts a new upstream collection, and only navigation actions reach the
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilteringCollector(collector))
    }
}
