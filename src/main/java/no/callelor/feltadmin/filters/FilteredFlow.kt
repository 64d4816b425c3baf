/*
 * Passes on every upstream ShowState except HiddenState values, keeping their order, by wrapping
 * the collector in a FilteringCollector.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.skogsbruksplan.ShowState

class FilteredFlow(private val upstream: Flow<ShowState>) : Flow<ShowState> {
    override suspend fun collect(collector: FlowCollector<ShowState>) {
        upstream.collect(collector = FilteringCollector<ShowState>(downstream = collector))
    }
}
