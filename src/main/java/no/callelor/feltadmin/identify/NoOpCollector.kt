/*
 * Collector for Unit flows that discards every value; a single shared INSTANCE can be reused by
 * any caller.
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.flow.FlowCollector

internal class NoOpCollector<T> : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = Unit

    companion object {
        val INSTANCE = NoOpCollector<Any>()
    }
}
