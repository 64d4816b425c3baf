/*
 * Forwards each non-HiddenState value downstream in arrival order and drops every HiddenState
 * value without emitting anything.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.skogsbruksplan.HiddenState
import no.callelor.feltadmin.datasources.skogsbruksplan.ShowState

class FilteringStateCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be ShowState instances, or this cast throws.
        if ((value as ShowState) !is HiddenState) {
            downstream.emit(value = value)
        }
    }
}
