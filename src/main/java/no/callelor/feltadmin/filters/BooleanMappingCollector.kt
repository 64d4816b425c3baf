package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.skogsbruksplan.ShowState
import no.callelor.feltadmin.datasources.skogsbruksplan.ShownState

// Emits true for a ShownState and false for any other state.
class BooleanMappingCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for null or a non-ShowState value, even though T is unconstrained.
        downstream.emit(value = (value as ShowState) is ShownState)
    }
}
