/*
 * Replaces each received value with the current epoch time in milliseconds, so downstream gets one
 * timestamp per emitted value.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.FlowCollector

class TimestampFlowCollector<T>(
    private val downstream: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val timestampAsCanBeSeenOnEpochConverter: Long = System.currentTimeMillis()
        downstream.emit(timestampAsCanBeSeenOnEpochConverter)
    }
}
