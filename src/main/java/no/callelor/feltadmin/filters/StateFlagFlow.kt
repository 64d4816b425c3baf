/*
 * Turns an upstream flow into a Boolean flow by routing each collection through a new
 * StateFlagCollector.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that uses a custom [StateFlagCollector] implementation to filter out the desired object type.
 */
class StateFlagFlow<out T>(private val upstream: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every upstream value produces exactly one flag; nothing is dropped.
        upstream.collect(StateFlagCollector(collector))
    }
}

/** The flow's values as flags telling whether each is a ShownState. */
fun <T> Flow<T>.stateFlagFlow(): Flow<Boolean> = StateFlagFlow(this)
