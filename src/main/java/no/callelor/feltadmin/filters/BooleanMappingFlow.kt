/*
 * Turns ShowState values into booleans, true for each ShownState and false otherwise, by wrapping
 * the collector.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.skogsbruksplan.ShowState

class BooleanMappingFlow(private val upstream: Flow<ShowState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(collector = BooleanMappingCollector<ShowState>(downstream = collector))
    }
}
