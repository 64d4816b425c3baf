/*
 * Each invocation emits exactly one current epoch-millisecond timestamp into the supplied
 * collector, then returns.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.FlowCollector

class TimestampEmitter {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val timestampAsCanBeSeenOnEpochConverter: Long = System.currentTimeMillis()
        collector.emit(timestampAsCanBeSeenOnEpochConverter)
    }
}
