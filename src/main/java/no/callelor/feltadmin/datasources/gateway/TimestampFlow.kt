/*
 * Maps each element of any upstream flow to the current wall-clock time in milliseconds,
 * discarding the element itself.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimestampFlow(
    private val upstream: Flow<*>
) : Flow<Long> {
    override suspend fun collect(downstream: FlowCollector<Long>) {
        upstream.collect(TimestampFlowCollector<Any?>(downstream))
    }
}
