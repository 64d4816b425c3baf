/*
 * Drops HiddenState values from the upstream ShowState stream, passing the rest on in order
 * through a FilteringStateCollector.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.skogsbruksplan.ShowState

class FilteredStateFlow(private val upstream: Flow<ShowState>) : Flow<ShowState> {
    override suspend fun collect(collector: FlowCollector<ShowState>) {
        upstream.collect(collector = FilteringStateCollector<ShowState>(downstream = collector))
    }
}
