/*
 * Maps every upstream value to true when it is a ShownState and to false otherwise, emitting one
 * Boolean per input.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.login.ShowState
import no.callelor.feltadmin.datasources.login.ShownState

/**
 * A custom flow collector that maps each [ShowState] to a flag telling whether it is a [ShownState].
 * @property downstream the actual collector
 */
class StateFlagCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The nullable cast lets null through, and null then yields false.
        val state = value as ShowState?
        downstream.emit(state is ShownState)
    }
}
