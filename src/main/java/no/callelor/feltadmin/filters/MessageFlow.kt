/*
 * Turns an upstream flow into a flow of nullable strings by routing each collection through a new
 * MessageCollector.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that uses a custom [MessageCollector] implementation to filter out the desired object type.
 */
class MessageFlow<out T>(private val upstream: Flow<T>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // One string or null is emitted per upstream value, so nothing is filtered out.
        upstream.collect(MessageCollector(collector))
    }
}

/** The flow's organisation states as the current organisation's name, or null. */
fun <T> Flow<T>.toChangeRegionModelFlow(): Flow<String?> = MessageFlow(this)
